/*
 * Connects DiaryFragment to its layout. bind fetches five required views from the source and
 * stores them in the fragment's fields, casting the two buttons and the pager, while the two
 * underline views are stored as plain View. The returned unbinder nulls all five fields on its
 * first unbind call and throws IllegalStateException on any later call.
 */
package com.jalverio.patient.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class DiaryFragment$$ViewBinder<T extends DiaryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nearby_btn, "field 'mNearbyBtn'");
    target.mNearbyBtn = finder.castView(view, R.id.nearby_btn, "field 'mNearbyBtn'");
    view = finder.findRequiredView(source, R.id.nearby_line, "field 'mNearbyLine'");
    target.mNearbyLine = view;
    view = finder.findRequiredView(source, R.id.mine_btn, "field 'mMineBtn'");
    target.mMineBtn = finder.castView(view, R.id.mine_btn, "field 'mMineBtn'");
    view = finder.findRequiredView(source, R.id.mine_line, "field 'mMineLine'");
    target.mMineLine = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiaryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the fragment be collected and marks the bindings as cleared for
      // the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mNearbyBtn = null;
      target.mNearbyLine = null;
      target.mMineBtn = null;
      target.mMineLine = null;
      target.mViewPager = null;
    }
  }
}
