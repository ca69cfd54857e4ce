/*
 * Wires AddRecordActivity's view fields and click handler to the inflated layout, and later undoes
 * that wiring. bind looks up each required view by id and casts it into the matching field. For
 * the three clickable views it installs a debouncing listener that forwards to onViewClicked. The
 * InnerUnbinder it returns keeps those three views so that unbind can remove their listeners and
 * null the fields.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class AddRecordActivity$$ViewBinder<T extends AddRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    // The unbinder keeps its own reference to each clickable view so it can remove the listener
    // later.
    unbinder.rightTvView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv' and method 'onViewClicked'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    unbinder.timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_high_pressure_et, "field 'mHighPressureEt'");
    target.mHighPressureEt = finder.castView(view, R.id.m_high_pressure_et, "field 'mHighPressureEt'");
    view = finder.findRequiredView(source, R.id.m_low_pressure_et, "field 'mLowPressureEt'");
    target.mLowPressureEt = finder.castView(view, R.id.m_low_pressure_et, "field 'mLowPressureEt'");
    view = finder.findRequiredView(source, R.id.m_heart_rate_et, "field 'mHeartRateEt'");
    target.mHeartRateEt = finder.castView(view, R.id.m_heart_rate_et, "field 'mHeartRateEt'");
    // back_iv has no field and is bound only as a click target, so the unbinder's reference is the
    // only handle to it.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddRecordActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View timeTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is cleared after the first call, and a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners keeps the views from holding the activity through its handler after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      timeTvView.setOnClickListener(null);
      target.mTimeTv = null;
      target.mHighPressureEt = null;
      target.mLowPressureEt = null;
      target.mHeartRateEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
