/*
 * Connects MyQuestionsActivity's fields and click handler to the views in the given source. The
 * three tab labels, the pager and the title are looked up by id, cast and stored. The three tab
 * containers and the back icon each get a debouncing click listener that forwards to
 * onViewClicked. The returned unbinder keeps the four clickable views so it can detach their
 * listeners, and it clears every field it set.
 */
package com.jalverio.patient.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MyQuestionsActivity$$ViewBinder<T extends MyQuestionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout missing any of these ids fails binding with an error
    // naming the field or method.
    view = finder.findRequiredView(source, R.id.m_question_btn, "field 'mQuestionBtn'");
    target.mQuestionBtn = (TextView) finder.castView(view, R.id.m_question_btn, "field 'mQuestionBtn'");
    view = finder.findRequiredView(source, R.id.m_look_btn, "field 'mLookBtn'");
    target.mLookBtn = (TextView) finder.castView(view, R.id.m_look_btn, "field 'mLookBtn'");
    view = finder.findRequiredView(source, R.id.m_answer_btn, "field 'mAnswerBtn'");
    target.mAnswerBtn = (TextView) finder.castView(view, R.id.m_answer_btn, "field 'mAnswerBtn'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linear_mine, "field 'linear_mine' and method 'onViewClicked'");
    target.linear_mine = (LinearLayout) finder.castView(view, R.id.linear_mine, "field 'linear_mine'");
    unbinder.linearMineView = view;
    // All four listeners share onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_look, "field 'linear_my_look' and method 'onViewClicked'");
    target.linear_my_look = (LinearLayout) finder.castView(view, R.id.linear_my_look, "field 'linear_my_look'");
    unbinder.linearMyLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_my_answer, "field 'linear_my_answer' and method 'onViewClicked'");
    target.linear_my_answer = (LinearLayout) finder.castView(view, R.id.linear_my_answer, "field 'linear_my_answer'");
    unbinder.linearMyAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The back icon is only a click target, so it is stored on the unbinder and never on the
    // activity.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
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

  /**
   * Holds the target and the clickable views until unbind; each unbinder can be used once.
   */
  protected static class InnerUnbinder<T extends MyQuestionsActivity> implements Unbinder {
    private T target;

    View linearMineView;

    View linearMyLookView;

    View linearMyAnswerView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled below after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes the four click listeners so the views stop calling into
     * the activity.
     */
    protected void unbind(T target) {
      target.mQuestionBtn = null;
      target.mLookBtn = null;
      target.mAnswerBtn = null;
      target.mViewPager = null;
      linearMineView.setOnClickListener(null);
      target.linear_mine = null;
      linearMyLookView.setOnClickListener(null);
      target.linear_my_look = null;
      linearMyAnswerView.setOnClickListener(null);
      target.linear_my_answer = null;
      target.titleTv = null;
      backView.setOnClickListener(null);
    }
  }
}
