/*
 * Wires QuestionActivity's views. Each required view is looked up by id, cast to its field's type
 * and stored on the activity. The four clickable views get debounced listeners that forward to
 * onViewClicked. Those four views are also kept in InnerUnbinder, so unbind can detach their
 * listeners and then null every field. Unbinding works once; a second call throws because the
 * target reference is gone.
 */
package com.jalverio.patient.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is missing from the inflated
    // layout; the text names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.question_btn, "field 'mQuestionBtn' and method 'onViewClicked'");
    target.mQuestionBtn = finder.castView(view, R.id.question_btn, "field 'mQuestionBtn'");
    unbinder.questionBtnView = view;
    // DebouncingOnClickListener ignores a second tap that arrives while the first is still being
    // handled, so onViewClicked cannot run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views stay plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.question_line, "field 'mQuestionLine'");
    target.mQuestionLine = view;
    view = finder.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onViewClicked'");
    target.mHelpBtn = finder.castView(view, R.id.help_btn, "field 'mHelpBtn'");
    unbinder.helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_line, "field 'mHelpLine'");
    target.mHelpLine = view;
    // The pager gets no listener here, so it is not kept in the unbinder.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_iv, "field 'mQuestionsIv' and method 'onViewClicked'");
    target.mQuestionsIv = finder.castView(view, R.id.m_question_iv, "field 'mQuestionsIv'");
    unbinder.questionsIvView = view;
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
   * Holds the target and the views that carry listeners, so unbind can reach those views again
   * after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends QuestionActivity> implements Unbinder {
    private T target;

    View questionBtnView;

    View helpBtnView;

    View backIvView;

    View questionsIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target doubles as the already-unbound flag.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener through its saved view, which drops the listener's hold on the
     * target, then clears the matching fields; views without listeners only need their field
     * cleared.
     */
    protected void unbind(T target) {
      questionBtnView.setOnClickListener(null);
      target.mQuestionBtn = null;
      target.mQuestionLine = null;
      helpBtnView.setOnClickListener(null);
      target.mHelpBtn = null;
      target.mHelpLine = null;
      target.mViewPager = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      questionsIvView.setOnClickListener(null);
      target.mQuestionsIv = null;
    }
  }
}
