/*
 * Binds MyQuestionFragment's views after inflation. bind looks up the list, refresh layout,
 * empty-state layout and question button by id in source. It assigns the first three to the
 * target's fields and routes button clicks to target.onViewClicked. The returned InnerUnbinder
 * keeps the button so that unbind can detach its listener and null the fields, and it can be used
 * once per bind.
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

public class MyQuestionFragment$$ViewBinder<T extends com.jalverio.patient.fragment.MyQuestionFragment> implements
    ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the member in that error; castView likewise fails if the view is not the expected
    // type.
    view = finder.findRequiredView(source, R.id.m_question_lv, "field 'mQuestionLv'");
    target.mQuestionLv = finder.<ListView>castView(view, R.id.m_question_lv, "field 'mQuestionLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_nosize, "field 'linear_nosize'");
    target.linear_nosize = finder.<LinearLayout>castView(view, R.id.linear_nosize, "field 'linear_nosize'");
    view = finder.findRequiredView(source, R.id.tv_put_questions, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener attached below.
    unbinder.putQuestionsView = view;
    // The debouncing listener drops further clicks until the main thread has finished the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.fragment.MyQuestionFragment> implements Unbinder {
    private T target;

    View putQuestionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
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
