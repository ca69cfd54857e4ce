/*
 * Binds QuestionerActivity's view fields by id, casting each to its declared type. Clickable views
 * get click listeners that forward to onViewClicked, and they are remembered in an InnerUnbinder.
 * Calling unbind on that object detaches those listeners and clears every bound field.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.jalverio.patient.widget.SwitchButton;

/**
 * T is the activity or a subclass, so the activity's bound fields and onViewClicked can be reached
 * directly.
 */
public class QuestionerActivity$$ViewBinder<T extends com.jalverio.patient.activity.home.QuestionerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QuestionerActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.<ImageView>castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
    // previous one has been handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method get no listener and no slot in the unbinder.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.<TextView>castView(view, R.id.right_tv, "field 'mRightTv'");
    // Each clickable view is kept in the unbinder so its listener can be removed later.
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_et, "field 'mQuestionEt'");
    target.mQuestionEt = finder.<EditText>castView(view, R.id.m_question_et, "field 'mQuestionEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.<TextView>castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_photo_gv, "field 'mPhotoGv'");
    target.mPhotoGv = finder.<GridView>castView(view, R.id.m_photo_gv, "field 'mPhotoGv'");
    view = finder.findRequiredView(source, R.id.m_switch_btn, "field 'mSwitchBtn'");
    target.mSwitchBtn = finder.<SwitchButton>castView(view, R.id.m_switch_btn, "field 'mSwitchBtn'");
    view = finder.findRequiredView(source, R.id.m_skill_tv, "field 'mSkillTv' and method 'onViewClicked'");
    target.mSkillTv = finder.<TextView>castView(view, R.id.m_skill_tv, "field 'mSkillTv'");
    unbinder.skillTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_first_label_tv, "field 'mFirstLabelTv' and method 'onViewClicked'");
    target.mFirstLabelTv = finder.<TextView>castView(view, R.id.m_first_label_tv, "field 'mFirstLabelTv'");
    unbinder.firstLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_second_label_tv, "field 'mSecondLabelTv' and method 'onViewClicked'");
    target.mSecondLabelTv = finder.<TextView>castView(view, R.id.m_second_label_tv, "field 'mSecondLabelTv'");
    unbinder.secondLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_third_label_tv, "field 'mThirdLabelTv' and method 'onViewClicked'");
    target.mThirdLabelTv = finder.<TextView>castView(view, R.id.m_third_label_tv, "field 'mThirdLabelTv'");
    unbinder.thirdLabelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_show_iv, "field 'mShowIv' and method 'onViewClicked'");
    target.mShowIv = finder.<ImageView>castView(view, R.id.m_show_iv, "field 'mShowIv'");
    unbinder.showIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; it is a field only, with no listener.
    view = finder.findRequiredView(source, R.id.m_label_ll, "field 'mLabelLl'");
    target.mLabelLl = finder.<LinearLayout>castView(view, R.id.m_label_ll, "field 'mLabelLl'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in.
   */
  protected QuestionerActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QuestionerActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views until unbind clears them.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.home.QuestionerActivity> implements Unbinder {
    private T target;

    View backIvView;

    View rightTvView;

    View skillTvView;

    View firstLabelTvView;

    View secondLabelTvView;

    View thirdLabelTvView;

    View showIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once: target is set to null afterwards, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners first, then nulls every field the binder set on the target.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.mTitleTv = null;

      rightTvView.setOnClickListener(null);
      target.mRightTv = null;

      target.mQuestionEt = null;

      target.mNumberTv = null;

      target.mPhotoGv = null;

      target.mSwitchBtn = null;

      skillTvView.setOnClickListener(null);
      target.mSkillTv = null;

      firstLabelTvView.setOnClickListener(null);
      target.mFirstLabelTv = null;

      secondLabelTvView.setOnClickListener(null);
      target.mSecondLabelTv = null;

      thirdLabelTvView.setOnClickListener(null);
      target.mThirdLabelTv = null;

      showIvView.setOnClickListener(null);
      target.mShowIv = null;

      target.mLabelLl = null;
    }
  }
}
