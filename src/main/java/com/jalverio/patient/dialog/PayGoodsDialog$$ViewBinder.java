/*
 * Connects PayGoodsDialog to its layout. bind finds five required views in source, casts each into
 * its field, and gives the pay text and the cancel icon a debounced listener that calls
 * onViewClicked. The returned InnerUnbinder keeps those two views so unbind can clear their
 * listeners and null all five fields, once only.
 */
package com.jalverio.patient.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class PayGoodsDialog$$ViewBinder<T extends PayGoodsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_point_tv, "field 'mPointTv'");
    target.mPointTv = finder.castView(view, R.id.m_point_tv, "field 'mPointTv'");
    view = finder.findRequiredView(source, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    target.mPointAmountTv = finder.castView(view, R.id.m_point_amount_tv, "field 'mPointAmountTv'");
    view = finder.findRequiredView(source, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    target.mCouponValueTv = finder.castView(view, R.id.m_coupon_value_tv, "field 'mCouponValueTv'");
    // Pay and cancel both go to the same onViewClicked, which branches on the view id.
    view = finder.findRequiredView(source, R.id.m_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = finder.castView(view, R.id.m_pay_tv, "field 'mPayTv'");
    // Stored here because the unbinder must reach this view to remove its listener after the
    // dialog's field is nulled.
    unbinder.mPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
    target.mCancleIv = finder.castView(view, R.id.m_cancle_iv, "field 'mCancleIv'");
    unbinder.mCancleIvView = view;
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

  protected static class InnerUnbinder<T extends PayGoodsDialog> implements Unbinder {
    private T target;

    View mPayTvView;

    View mCancleIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields releases the dialog's hold on its layout views.
     */
    protected void unbind(T target) {
      target.mPointTv = null;
      target.mPointAmountTv = null;
      target.mCouponValueTv = null;
      mPayTvView.setOnClickListener(null);
      target.mPayTv = null;
      mCancleIvView.setOnClickListener(null);
      target.mCancleIv = null;
    }
  }
}
