/*
 * Connects TicketActivity's annotated fields to views found in the source by id. It routes clicks
 * on the three tab buttons and the back button to onViewClicked. The ViewPager is bound as a field
 * only. bind returns an InnerUnbinder that records the clickable views, so unbind can null the
 * fields and detach their listeners exactly once.
 */
package com.jalverio.patient.activity.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class TicketActivity$$ViewBinder<T extends TicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The description string only labels the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'mNotUsedBtn' and method 'onViewClicked'");
    target.mNotUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'mNotUsedBtn'");
    unbinder.notUsedBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'mUsedBtn' and method 'onViewClicked'");
    target.mUsedBtn = finder.castView(view, R.id.used_btn, "field 'mUsedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.overdue_btn, "field 'mOverdueBtn' and method 'onViewClicked'");
    target.mOverdueBtn = finder.castView(view, R.id.overdue_btn, "field 'mOverdueBtn'");
    unbinder.overdueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager has no click method, so it is not recorded in the unbinder. Its field is
    // simply nulled later.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // back_iv has a click method but no field, so the unbinder holds the only reference used to
    // clear its listener.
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

  /**
   * Keeps the target plus the four views that received click listeners.
   */
  protected static class InnerUnbinder<T extends TicketActivity> implements Unbinder {
    private T target;

    View notUsedBtnView;

    View usedBtnView;

    View overdueBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the five bound fields and detaches the four click listeners stored during bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      notUsedBtnView.setOnClickListener(null);
      target.mNotUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.mUsedBtn = null;
      overdueBtnView.setOnClickListener(null);
      target.mOverdueBtn = null;
      target.mViewPager = null;
      backIvView.setOnClickListener(null);
    }
  }
}
