/*
 * Connects MyAnswerFragment's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id, casts it and stores it in the fragment, and
 * gives the ask button a listener that forwards to onViewClicked. The returned InnerUnbinder keeps
 * that button so unbind can detach the listener and set the fields back to null.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAnswerFragment$$ViewBinder<T extends MyAnswerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the layout, so a renamed id breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.m_question_lv, "field 'mQuestionLv'");
    target.mQuestionLv = (ListView) finder.castView(view, R.id.m_question_lv, "field 'mQuestionLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_nosize, "field 'linear_nosize'");
    target.linear_nosize = (LinearLayout) finder.castView(view, R.id.linear_nosize, "field 'linear_nosize'");
    view = finder.findRequiredView(source, R.id.tv_put_questions, "method 'onViewClicked'");
    unbinder.putQuestionsView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAnswerFragment> implements Unbinder {
    private T target;

    View putQuestionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mQuestionLv = null;
      target.refreshLayout = null;
      target.linear_nosize = null;

      putQuestionsView.setOnClickListener(null);
    }
  }
}
