/*
 * Connects a ChooseParamsDialog to its layout. bind looks up each required view in source, casts
 * it to the field's type and stores it on the target, then hooks four buttons to the target's
 * onViewClicked. The returned InnerUnbinder keeps those four clickable views, so unbind can later
 * null the target's view fields and detach their listeners. unbind works once per bind; a second
 * call throws IllegalStateException.
 */
package com.jalverio.patient.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.jalverio.patient.widget.TagLayout;

public class ChooseParamsDialog$$ViewBinder<T extends ChooseParamsDialog> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with an
   * error naming the quoted field or method. Later code never meets a silently null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_result_tv, "field 'mResultTv'");
    target.mResultTv = finder.castView(view, R.id.m_result_tv, "field 'mResultTv'");
    view = finder.findRequiredView(source, R.id.m_first_type_tv, "field 'mFirstTypeTv'");
    target.mFirstTypeTv = finder.castView(view, R.id.m_first_type_tv, "field 'mFirstTypeTv'");
    view = finder.findRequiredView(source, R.id.m_first_tag_tl, "field 'mFirstTagTl'");
    target.mFirstTagTl = finder.castView(view, R.id.m_first_tag_tl, "field 'mFirstTagTl'");
    view = finder.findRequiredView(source, R.id.m_second_type_tv, "field 'mSecondTypeTv'");
    target.mSecondTypeTv = finder.castView(view, R.id.m_second_type_tv, "field 'mSecondTypeTv'");
    view = finder.findRequiredView(source, R.id.m_second_tag_tl, "field 'mSecondTagTl'");
    target.mSecondTagTl = finder.castView(view, R.id.m_second_tag_tl, "field 'mSecondTagTl'");
    view = finder.findRequiredView(source, R.id.m_third_type_tv, "field 'mThirdTypeTv'");
    target.mThirdTypeTv = finder.castView(view, R.id.m_third_type_tv, "field 'mThirdTypeTv'");
    view = finder.findRequiredView(source, R.id.m_third_tag_tl, "field 'mThirdTagTl'");
    target.mThirdTagTl = finder.castView(view, R.id.m_third_tag_tl, "field 'mThirdTagTl'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    // line1 and line2 are plain View fields, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_buy_ll, "field 'mBuyLl'");
    target.mBuyLl = finder.castView(view, R.id.m_buy_ll, "field 'mBuyLl'");
    // The four click targets share one handler, and onViewClicked tells them apart by view id.
    // Each view is also kept on the unbinder so that its listener can be removed later.
    view = finder.findRequiredView(source, R.id.m_reduce_tv, "method 'onViewClicked'");
    unbinder.reduceView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the accepted one
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_add_tv, "method 'onViewClicked'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Because it is protected, a subclass binder can override it to return its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners bind installed.
   */
  protected static class InnerUnbinder<T extends ChooseParamsDialog> implements Unbinder {
    private T target;

    View reduceView;

    View addView;

    View sureView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a repeated unbind throw instead of
     * clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mResultTv = null;
      target.mFirstTypeTv = null;
      target.mFirstTagTl = null;
      target.mSecondTypeTv = null;
      target.mSecondTagTl = null;
      target.mThirdTypeTv = null;
      target.mThirdTagTl = null;
      target.mNumberTv = null;
      target.mPicIv = null;
      target.line1 = null;
      target.line2 = null;
      target.mBuyLl = null;

      // Clearing the listeners drops the references the anonymous listeners hold to the dialog
      // through target.
      reduceView.setOnClickListener(null);
      addView.setOnClickListener(null);
      sureView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
