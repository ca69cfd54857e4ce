/*
 * Binds the four TextViews of a QuestionAdapter row holder to views looked up by resource id, and
 * returns an unbinder that later nulls those same fields. bind must run before the holder's fields
 * are read, and unbind may clear them only once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView checks the view's type; each of the four fields follows this same
    // lookup-then-cast pair.
    view = (View) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = (TextView) finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = (View) finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = (TextView) finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = (View) finder.findRequiredView(source, R.id.m_answer_tv, "field 'mAnswerTv'");
    target.mAnswerTv = (TextView) finder.castView(view, R.id.m_answer_tv, "field 'mAnswerTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mTipTv = null;
      target.mContentTv = null;
      target.mAnswerTv = null;
    }
  }
}
