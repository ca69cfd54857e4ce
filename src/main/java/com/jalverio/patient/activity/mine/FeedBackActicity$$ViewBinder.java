/*
 * Wires the feedback screen at runtime: each required view is found by id and cast into the
 * matching field, the type grid sends item clicks to OnTypeItemClick, and the submit button and
 * back icon send clicks to onViewClicked through debouncing listeners. Views that get listeners
 * are recorded in an InnerUnbinder, whose unbind detaches those listeners and nulls the fields.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class FeedBackActicity$$ViewBinder<T extends FeedBackActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each view that receives a listener can be recorded on it for unbinding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method so a missing view produces a readable
    // error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_type_gv, "field 'mTypeGv' and method 'OnTypeItemClick'");
    target.mTypeGv = finder.castView(view, R.id.m_type_gv, "field 'mTypeGv'");
    unbinder.typeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the item position is passed on; the view and id are dropped.
        target.OnTypeItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_et, "field 'mQuestionEt'");
    target.mQuestionEt = finder.castView(view, R.id.m_question_et, "field 'mQuestionEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_photo_gv, "field 'mPhotoGv'");
    target.mPhotoGv = finder.castView(view, R.id.m_photo_gv, "field 'mPhotoGv'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onViewClicked'");
    target.mFeedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'");
    unbinder.feedbackBtnView = view;
    // The debouncing listener drops a click that follows another too closely, which keeps rapid
    // taps from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // back_iv has no field; only its click is bound.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActicity> implements Unbinder {
    private T target;

    View backIvView;

    View feedbackBtnView;

    View typeGvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached from the stored views as well as nulled in the fields, so the views
     * no longer reference the screen.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) typeGvView).setOnItemClickListener(null);
      target.mTypeGv = null;
      target.mQuestionEt = null;
      target.mNumberTv = null;
      target.mPhotoGv = null;
      feedbackBtnView.setOnClickListener(null);
      target.mFeedbackBtn = null;
      target.mMobileEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
