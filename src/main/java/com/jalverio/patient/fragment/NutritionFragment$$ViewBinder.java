/*
 * Binds the views of a NutritionFragment to its fields, wires their click handlers, and returns an
 * unbinder that undoes both. bind looks up each required view by id in source, casts it into the
 * matching target field, and stores every view that gets a listener in an InnerUnbinder so the
 * listener can be removed later. Eight clickable views send their clicks to onViewClicked, and the
 * food list sends only the clicked position to OnItemsClick. The returned unbinder may be used
 * once: unbind clears the fields and listeners, then drops its target, so a second call throws.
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
 * The type parameter lets a subclass of NutritionFragment reuse these bindings, since every field
 * and handler is reached through T.
 */
public class NutritionFragment$$ViewBinder<T extends NutritionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field in that error, so a layout missing any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.m_titlebar_color_rl, "field 'mTitlebarColorRl'");
    target.mTitlebarColorRl = finder.castView(view, R.id.m_titlebar_color_rl, "field 'mTitlebarColorRl'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The description names both the field and the handler method, because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // The view is kept on the unbinder so unbind can detach its listener even after target.mBackIv
    // has been set to null.
    unbinder.backIvView = view;
    // Clicks arrive through ButterKnife's debouncing listener, which ignores clicks that follow
    // one another too quickly, before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click listeners call the same fragment method, which tells the views apart by
        // switching on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_warning_ll, "field 'mWarningLl' and method 'onViewClicked'");
    target.mWarningLl = finder.castView(view, R.id.m_warning_ll, "field 'mWarningLl'");
    unbinder.mWarningLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_dashboard_iv, "field 'mDashboardIv' and method 'onViewClicked'");
    target.mDashboardIv = finder.castView(view, R.id.m_dashboard_iv, "field 'mDashboardIv'");
    unbinder.mDashboardIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_material_ll, "field 'mMaterialLl' and method 'onViewClicked'");
    target.mMaterialLl = finder.castView(view, R.id.m_material_ll, "field 'mMaterialLl'");
    unbinder.mMaterialLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.m_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_analyze_tv, "field 'mAnalyzeTv' and method 'onViewClicked'");
    target.mAnalyzeTv = finder.castView(view, R.id.m_analyze_tv, "field 'mAnalyzeTv'");
    unbinder.mAnalyzeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast below assumes the view at m_food_lv is an AdapterView; only the row position p2 is
    // passed on, and the row view and row id are dropped.
    view = finder.findRequiredView(source, R.id.m_food_lv, "field 'mFoodLv' and method 'OnItemsClick'");
    target.mFoodLv = finder.castView(view, R.id.m_food_lv, "field 'mFoodLv'");
    unbinder.mFoodLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_food_ll, "field 'mFoodLl'");
    target.mFoodLl = finder.castView(view, R.id.m_food_ll, "field 'mFoodLl'");
    view = finder.findRequiredView(source, R.id.m_record_btn, "field 'mRecordBtn' and method 'onViewClicked'");
    target.mRecordBtn = finder.castView(view, R.id.m_record_btn, "field 'mRecordBtn'");
    unbinder.mRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.un_record_ll, "field 'mUnRecordLl'");
    target.mUnRecordLl = finder.castView(view, R.id.un_record_ll, "field 'mUnRecordLl'");
    view = finder.findRequiredView(source, R.id.m_add_iv, "field 'mAddIv' and method 'onViewClicked'");
    target.mAddIv = finder.castView(view, R.id.m_add_iv, "field 'mAddIv'");
    unbinder.mAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading layout is bound last and has no handler, so it is not recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to supply its own InnerUnbinder subclass carrying extra view
   * references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the nine views that carry listeners, so that all bindings made in bind
   * can be reversed.
   */
  protected static class InnerUnbinder<T extends NutritionFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and used as the marker that bindings were already
     * cleared.
     */
    private T target;

    View backIvView;

    View rightTvView;

    View mWarningLlView;

    View mDashboardIvView;

    View mMaterialLlView;

    View mAnalyzeTvView;

    View mFoodLvView;

    View mRecordBtnView;

    View mAddIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, which would otherwise run unbind(T) against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each view, the listener is removed through the stored view reference before the target
     * field is set to null. Fields that had no listener are only set to null.
     */
    protected void unbind(T target) {
      target.mTitlebarColorRl = null;
      target.mBackgroudLl = null;
      target.mTitleTv = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mRightIv = null;
      mWarningLlView.setOnClickListener(null);
      target.mWarningLl = null;
      mDashboardIvView.setOnClickListener(null);
      target.mDashboardIv = null;
      mMaterialLlView.setOnClickListener(null);
      target.mMaterialLl = null;
      target.mProgressBar = null;
      target.mNumberTv = null;
      mAnalyzeTvView.setOnClickListener(null);
      target.mAnalyzeTv = null;
      ((AdapterView<?>) mFoodLvView).setOnItemClickListener(null);
      target.mFoodLv = null;
      target.mFoodLl = null;
      mRecordBtnView.setOnClickListener(null);
      target.mRecordBtn = null;
      target.mUnRecordLl = null;
      mAddIvView.setOnClickListener(null);
      target.mAddIv = null;
      target.loading = null;
    }
  }
}
