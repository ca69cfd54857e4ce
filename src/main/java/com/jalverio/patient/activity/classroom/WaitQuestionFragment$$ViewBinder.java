/*
 * Binds WaitQuestionFragment's question RecyclerView and empty-state layout from a view hierarchy
 * onto its fields, and returns an unbinder that later sets both fields back to null.
 */
package com.jalverio.patient.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class WaitQuestionFragment$$ViewBinder<T extends com.jalverio.patient.activity.classroom.WaitQuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup requires the id to be present in source, and castView converts the found view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = finder.castView(view, R.id.questionList, "field 'questionList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.classroom.WaitQuestionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the fields, so calling unbind twice throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.questionList = null;
      target.nullView = null;
    }
  }
}
