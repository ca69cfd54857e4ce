/*
 * Attaches ChooseTicketActivity's title, tab button and pager fields to views found by id in the
 * given source. Clicks on the two buttons and the back icon go to onViewClicked through debouncing
 * listeners, which drop rapid repeat clicks. The unbinder holds those three clickable views so it
 * can remove their listeners and null the fields; a second unbind throws IllegalStateException.
 */
package com.jalverio.patient.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChooseTicketActivity$$ViewBinder<T extends ChooseTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'notUsedBtn' and method 'onViewClicked'");
    target.notUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'notUsedBtn'");
    unbinder.notUsedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'usedBtn' and method 'onViewClicked'");
    target.usedBtn = finder.castView(view, R.id.used_btn, "field 'usedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The back icon has no field, so it is looked up only to attach the click handler and is
    // remembered only in the unbinder.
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
   * Overridable so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseTicketActivity> implements Unbinder {
    View notUsedBtnView;

    View usedBtnView;

    View backIvView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      notUsedBtnView.setOnClickListener(null);
      target.notUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.usedBtn = null;
      target.mViewPager = null;
      // The back icon only loses its listener here, since it has no field to null.
      backIvView.setOnClickListener(null);
    }
  }
}
