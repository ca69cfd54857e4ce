/*
 * Copies SelectQuestionFragment's question list and empty view from the inflated layout into its
 * fields and returns an unbinder that nulls them again. Unbinding works only once; after that the
 * unbinder holds no target.
 */
package com.jalverio.patient.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class SelectQuestionFragment$$ViewBinder<T extends SelectQuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails the bind here instead of leaving questionList null.
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = finder.castView(view, R.id.questionList, "field 'questionList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectQuestionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call cleared target.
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
