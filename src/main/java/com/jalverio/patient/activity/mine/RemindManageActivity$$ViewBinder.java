/*
 * Connects RemindManageActivity to its layout. bind looks up each required view in source, casts
 * it and stores it in the activity's matching field, then wires the back icon's click to
 * onViewClicked. The returned InnerUnbinder reverses this once: it nulls those fields and removes
 * the click listener. bind must run after the content view is set, or the lookups find nothing.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.jalverio.patient.widget.SwitchButton;

// Generated code from Butter Knife. Do not modify!
public class RemindManageActivity$$ViewBinder<T extends RemindManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_check_btn, "field 'mCheckBtn'");
    target.mCheckBtn = finder.castView(view, R.id.m_check_btn, "field 'mCheckBtn'");
    view = finder.findRequiredView(source, R.id.m_weight_btn, "field 'mWeightBtn'");
    target.mWeightBtn = finder.castView(view, R.id.m_weight_btn, "field 'mWeightBtn'");
    view = finder.findRequiredView(source, R.id.m_embryo_btn, "field 'mEmbryoBtn'");
    target.mEmbryoBtn = finder.castView(view, R.id.m_embryo_btn, "field 'mEmbryoBtn'");
    // The back icon has no field on the activity, so the unbinder keeps its own reference to it.
    // Without that reference it could not remove the listener later.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // The debouncing listener drops a second tap that lands while an earlier click is still being
    // handled, so finish is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RemindManageActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields on an activity that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCheckBtn = null;
      target.mWeightBtn = null;
      target.mEmbryoBtn = null;
      // Removing the listener drops the anonymous listener's hold on target, so the view no longer
      // keeps the activity reachable through its click handler.
      backIvView.setOnClickListener(null);
    }
  }
}
