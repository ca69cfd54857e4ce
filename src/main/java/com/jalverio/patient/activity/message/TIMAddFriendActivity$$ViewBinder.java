/*
 * Wires TIMAddFriendActivity's views and clicks. bind looks up each required view by id, casts it
 * into the activity's field, and gives right_tv and back_iv debounced click listeners that forward
 * to onViewClicked. The returned InnerUnbinder keeps those two views so that unbind can detach
 * their listeners and clear the fields. unbind may run only once.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class TIMAddFriendActivity$$ViewBinder<T extends com.jalverio.patient.activity.message.TIMAddFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // A missing id makes findRequiredView throw instead of leaving a null field; the text names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    // Kept on the unbinder because target.mRightTv is nulled during unbind, while the listener
    // still has to be removed from this view.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // which limits duplicate friend requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.m_work_et, "field 'mWorkEt'");
    target.mWorkEt = finder.castView(view, R.id.m_work_et, "field 'mWorkEt'");
    // back_iv has no field in the activity, so the unbinder reference is the only way to reach it
    // later.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.message.TIMAddFriendActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared; a second call throws instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target); target = null;
    }

    /**
     * Listeners are detached from the stored views and the activity fields are nulled, so the
     * binder keeps no click path into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mWorkEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
