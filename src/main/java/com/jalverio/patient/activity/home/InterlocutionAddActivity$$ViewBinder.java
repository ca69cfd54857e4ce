/*
 * Binds each view field of InterlocutionAddActivity to its layout view by id and clears those
 * fields again on unbind. bind looks up every required view through the Finder, casts it to the
 * field's type and assigns it. The description string names the field in the error reported when a
 * required view is missing. The returned InnerUnbinder keeps the target so that unbind can null
 * the same sixteen fields.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class InterlocutionAddActivity$$ViewBinder<T extends com.jalverio.patient.activity.home.InterlocutionAddActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target whose fields it will clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field follows the same two steps: find the required view by id, then cast and assign
    // it to the matching field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.icon_bg, "field 'iconBg'");
    target.iconBg = finder.castView(view, R.id.icon_bg, "field 'iconBg'");
    view = finder.findRequiredView(source, R.id.answer_type, "field 'answerType'");
    target.answerType = finder.castView(view, R.id.answer_type, "field 'answerType'");
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'm_sub_type_gv'");
    target.m_sub_type_gv = finder.castView(view, R.id.m_sub_type_gv, "field 'm_sub_type_gv'");
    view = finder.findRequiredView(source, R.id.m_photo_gv, "field 'mPhotoGv'");
    target.mPhotoGv = finder.castView(view, R.id.m_photo_gv, "field 'mPhotoGv'");
    view = finder.findRequiredView(source, R.id.edt_questionContont, "field 'mQuestionEt'");
    target.mQuestionEt = finder.castView(view, R.id.edt_questionContont, "field 'mQuestionEt'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'tv_dmiss'");
    target.tv_dmiss = finder.castView(view, R.id.back_iv, "field 'tv_dmiss'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'tv_putQuestions'");
    target.tv_putQuestions = finder.castView(view, R.id.right_tv, "field 'tv_putQuestions'");
    view = finder.findRequiredView(source, R.id.community_ll, "field 'communityLL'");
    target.communityLL = finder.castView(view, R.id.community_ll, "field 'communityLL'");
    view = finder.findRequiredView(source, R.id.experts_ll, "field 'expertsLL'");
    target.expertsLL = finder.castView(view, R.id.experts_ll, "field 'expertsLL'");
    view = finder.findRequiredView(source, R.id.m_community_ll, "field 'mCommunityLl'");
    target.mCommunityLl = finder.castView(view, R.id.m_community_ll, "field 'mCommunityLl'");
    view = finder.findRequiredView(source, R.id.m_expert_ll, "field 'mExpertLl'");
    target.mExpertLl = finder.castView(view, R.id.m_expert_ll, "field 'mExpertLl'");
    view = finder.findRequiredView(source, R.id.m_community_tv, "field 'mCommunityTv'");
    target.mCommunityTv = finder.castView(view, R.id.m_community_tv, "field 'mCommunityTv'");
    view = finder.findRequiredView(source, R.id.m_expert_tv, "field 'mExpertTv'");
    target.mExpertTv = finder.castView(view, R.id.m_expert_tv, "field 'mExpertTv'");
    // The caller keeps this unbinder to release the views later.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new com.jalverio.patient.activity.home.InterlocutionAddActivity$$ViewBinder.InnerUnbinder<>(target);
}

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.home.InterlocutionAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind; a field left out keeps its view reference
     * after unbinding.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.iconBg = null;
      target.answerType = null;
      target.m_sub_type_gv = null;
      target.mPhotoGv = null;
      target.mQuestionEt = null;
      target.img_add = null;
      target.tv_money = null;
      target.tv_dmiss = null;
      target.tv_putQuestions = null;
      target.communityLL = null;
      target.expertsLL = null;
      target.mCommunityLl = null;
      target.mExpertLl = null;
      target.mCommunityTv = null;
      target.mExpertTv = null;
    }
  }
}
