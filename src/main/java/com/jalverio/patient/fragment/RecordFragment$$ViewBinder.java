/*
 * Wires RecordFragment's view fields and click handlers to an inflated layout, and returns an
 * Unbinder that undoes the wiring. bind looks up each required view by id through the Finder and
 * casts it into the matching field on the target. For clickable views it also installs a listener
 * that forwards to the target's onViewClicked or OnItemClick. Each view that gets a listener is
 * also stored on the InnerUnbinder, so unbind can detach those listeners before the target's
 * fields are nulled. unbind works once per bind; a second call throws.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The fields it assigns are package-private on RecordFragment, so this binder only compiles inside
 * the same package; T lets a RecordFragment subclass reuse these bindings.
 */
public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // on it as soon as it is bound; createUnbinder is the hook a subclass can override to supply
    // its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not in source, and the
    // quoted description names the field so the error says which binding was missing.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The description names both the field and the handler because this one view carries both; the
    // same View object is kept on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_function_gv, "field 'mFunctionGv' and method 'OnItemClick'");
    target.mFunctionGv = finder.castView(view, R.id.m_function_gv, "field 'mFunctionGv'");
    // Only the position (p2) reaches OnItemClick; the parent, row view and row id are dropped. The
    // AdapterView cast is needed because setOnItemClickListener is not a method of View.
    unbinder.functionGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_action_tv, "field 'mActionTv' and method 'onViewClicked'");
    target.mActionTv = finder.castView(view, R.id.m_action_tv, "field 'mActionTv'");
    unbinder.actionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicTv'");
    target.mPicTv = finder.castView(view, R.id.m_pic_iv, "field 'mPicTv'");
    view = finder.findRequiredView(source, R.id.m_show_record_ll, "field 'mShowRecordLl'");
    target.mShowRecordLl = finder.castView(view, R.id.m_show_record_ll, "field 'mShowRecordLl'");
    // m_status_ll, m_report_tv, m_data_ll, m_trend_ll and m_report_ll, like right_tv and
    // m_action_tv, all call the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mStatusLl' and method 'onViewClicked'");
    target.mStatusLl = finder.castView(view, R.id.m_status_ll, "field 'mStatusLl'");
    unbinder.statusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_high_pressure_tv, "field 'mHighPressureTv'");
    target.mHighPressureTv = finder.castView(view, R.id.m_high_pressure_tv, "field 'mHighPressureTv'");
    view = finder.findRequiredView(source, R.id.m_low_pressure_tv, "field 'mLowPressureTv'");
    target.mLowPressureTv = finder.castView(view, R.id.m_low_pressure_tv, "field 'mLowPressureTv'");
    view = finder.findRequiredView(source, R.id.m_heart_rate_tv, "field 'mHeartRateTv'");
    target.mHeartRateTv = finder.castView(view, R.id.m_heart_rate_tv, "field 'mHeartRateTv'");
    view = finder.findRequiredView(source, R.id.m_report_tv, "field 'mReportTv' and method 'onViewClicked'");
    target.mReportTv = finder.castView(view, R.id.m_report_tv, "field 'mReportTv'");
    unbinder.reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_data_ll, "field 'mDataLl' and method 'onViewClicked'");
    target.mDataLl = finder.castView(view, R.id.m_data_ll, "field 'mDataLl'");
    unbinder.dataLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_trend_ll, "field 'mTrendLl' and method 'onViewClicked'");
    target.mTrendLl = finder.castView(view, R.id.m_trend_ll, "field 'mTrendLl'");
    unbinder.trendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_report_ll, "field 'mReportLl' and method 'onViewClicked'");
    target.mReportLl = finder.castView(view, R.id.m_report_ll, "field 'mReportLl'");
    unbinder.reportLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // m_backgroud_ll gets no listener, so nothing about it is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target plus the eight views that received listeners; plain fields need no stored
   * reference because unbind clears them directly on the target.
   */
  protected static class InnerUnbinder<T extends RecordFragment> implements Unbinder {
    private T target;

    View rightTvView;

    View functionGvView;

    View actionTvView;

    View statusLlView;

    View reportTvView;

    View dataLlView;

    View trendLlView;

    View reportLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a repeated unbind throws instead
      // of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is set to null only after the per-field unbind returns, so if that step throws, the
      // unbinder still counts as bound.
      unbind(target);
      target = null;
    }

    /**
     * The anonymous listeners capture target, so detaching them through the stored views leaves
     * the views with no reference to the fragment; an override of this method should call super to
     * keep that.
     */
    protected void unbind(T target) {
      target.mBackIv = null;
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      ((AdapterView<?>) functionGvView).setOnItemClickListener(null);
      target.mFunctionGv = null;
      target.refreshLayout = null;
      actionTvView.setOnClickListener(null);
      target.mActionTv = null;
      target.mTipTv = null;
      target.mPicTv = null;
      target.mShowRecordLl = null;
      statusLlView.setOnClickListener(null);
      target.mStatusLl = null;
      target.mStatusIv = null;
      target.mStatusTv = null;
      target.mHighPressureTv = null;
      target.mLowPressureTv = null;
      target.mHeartRateTv = null;
      reportTvView.setOnClickListener(null);
      target.mReportTv = null;
      dataLlView.setOnClickListener(null);
      target.mDataLl = null;
      trendLlView.setOnClickListener(null);
      target.mTrendLl = null;
      reportLlView.setOnClickListener(null);
      target.mReportLl = null;
      target.mBackgroudLl = null;
    }
  }
}
