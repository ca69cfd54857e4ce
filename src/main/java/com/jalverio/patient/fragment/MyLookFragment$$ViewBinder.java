/*
 * Binds MyLookFragment's list, refresh layout and empty placeholder fields to views found by id in
 * the fragment's layout, and routes clicks on the ask button to onViewClicked through a debouncing
 * listener. InnerUnbinder holds the button view so that unbind can remove its listener and null
 * the bound fields.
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

public class MyLookFragment$$ViewBinder<T extends MyLookFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type fails here with an error that names the quoted
    // field, rather than leaving the field null for later code.
    view = finder.findRequiredView(source, R.id.m_answer_lv, "field 'mAnswerLv'");
    target.mAnswerLv = (ListView) finder.castView(view, R.id.m_answer_lv, "field 'mAnswerLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_nosize, "field 'linear_nosize'");
    target.linear_nosize = (LinearLayout) finder.castView(view, R.id.linear_nosize, "field 'linear_nosize'");
    view = finder.findRequiredView(source, R.id.tv_put_questions, "method 'onViewClicked'");
    unbinder.putQuestionsView = view;
    // Rapid repeated taps are filtered, so onViewClicked runs once per burst of clicks.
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

  protected static class InnerUnbinder<T extends MyLookFragment> implements Unbinder {
    private T target;

    View putQuestionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guarded so that unbinding twice throws instead of touching an already cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAnswerLv = null;
      target.refreshLayout = null;
      target.linear_nosize = null;

      putQuestionsView.setOnClickListener(null);
    }
  }
}
