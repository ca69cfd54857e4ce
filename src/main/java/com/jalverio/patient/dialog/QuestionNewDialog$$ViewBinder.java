/*
 * Connects QuestionNewDialog's four view fields to views found by id in a source, and wires the
 * back button's click to the dialog's onClicked method. bind looks up each required view, casts it
 * into the target's field, and returns an unbinder. The unbinder remembers the back view so unbind
 * can detach its listener and null all four fields again.
 */
package com.jalverio.patient.dialog;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class QuestionNewDialog$$ViewBinder<T extends QuestionNewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back' and method 'onClicked'");
    target.back = finder.castView(view, R.id.back_imageView, "field 'back'");
    // Kept so unbind can remove the click listener later; the other three views carry no listener
    // and need no reference.
    unbinder.backImageView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs onClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goodsGrid'");
    target.goodsGrid = finder.castView(view, R.id.goods_gridView, "field 'goodsGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QuestionNewDialog> implements Unbinder {
    private T target;

    View backImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backImageView.setOnClickListener(null);
      target.back = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.goodsGrid = null;
    }
  }
}
