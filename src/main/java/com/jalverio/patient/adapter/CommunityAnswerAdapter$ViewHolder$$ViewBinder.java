/*
 * Connects the nine widget fields of a CommunityAnswerAdapter.ViewHolder to an answer row and
 * later clears them. bind finds each required view by id in source, casts it to the field's type
 * and assigns it. It then returns an InnerUnbinder holding the target, whose unbind nulls all nine
 * fields and drops the target.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CommunityAnswerAdapter$ViewHolder$$ViewBinder<T extends CommunityAnswerAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Lookups run in field order. If an id is absent from the layout, findRequiredView throws, and
   * the fields after it stay unset. The quoted text names the field in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'm_company_tv'");
    target.m_company_tv = finder.castView(view, R.id.m_company_tv, "field 'm_company_tv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answer_tv'");
    target.answer_tv = finder.castView(view, R.id.answer_tv, "field 'answer_tv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'tv_countReply'");
    target.tv_countReply = finder.castView(view, R.id.tv_countReply, "field 'tv_countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'tv_countLike'");
    target.tv_countLike = finder.castView(view, R.id.tv_countLike, "field 'tv_countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.linear_dz, "field 'linear_dz'");
    target.linear_dz = finder.castView(view, R.id.linear_dz, "field 'linear_dz'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target reference is both what gets cleared and the flag for whether clearing has happened.
   * As a result unbind works once and throws IllegalStateException after that.
   */
  protected static class InnerUnbinder<T extends CommunityAnswerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear extra fields. The final unbind() calls it before
     * forgetting the target.
     */
    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.m_company_tv = null;
      target.tv_time = null;
      target.answer_tv = null;
      target.tv_countReply = null;
      target.tv_countLike = null;
      target.img_dz = null;
      target.linear_dz = null;
    }
  }
}
