/*
 * Binds the ten views of an OrderAdapter.ViewHolder for ButterKnife: the status text, the nested
 * goods list, freight, item count, total price, the two action buttons, the price and action rows
 * and the paid button. bind resolves each id in source and casts the view to its field's type. The
 * returned InnerUnbinder clears all ten fields on its single unbind call.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    // castView returns the view as the field's declared type, here ListViewForScrollView. The
    // element under m_goods_lv must therefore be that widget or a subclass, or the cast fails with
    // a message naming mGoodsLv.
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_freight_tv, "field 'mFreightTv'");
    target.mFreightTv = finder.castView(view, R.id.m_freight_tv, "field 'mFreightTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_first_tv, "field 'mFirstTv'");
    target.mFirstTv = finder.castView(view, R.id.m_first_tv, "field 'mFirstTv'");
    view = finder.findRequiredView(source, R.id.m_second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.m_second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.m_second_ll, "field 'mSecondLl'");
    target.mSecondLl = finder.castView(view, R.id.m_second_ll, "field 'mSecondLl'");
    view = finder.findRequiredView(source, R.id.m_third_ll, "field 'mThirdLl'");
    target.mThirdLl = finder.castView(view, R.id.m_third_ll, "field 'mThirdLl'");
    view = finder.findRequiredView(source, R.id.m_paid_tv, "field 'mPaidTv'");
    target.mPaidTv = finder.castView(view, R.id.m_paid_tv, "field 'mPaidTv'");
    return unbinder;
  }

  /**
   * Called once per bind before any field is written, so a subclass overriding it receives the
   * bare target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second call throws
      // instead of clearing again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Must null the same fields that bind assigned, so the holder keeps no reference to the views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mStatusTv = null;
      target.mGoodsLv = null;
      target.mFreightTv = null;
      target.mNumberTv = null;
      target.mTotalPriceTv = null;
      target.mFirstTv = null;
      target.mSecondTv = null;
      target.mSecondLl = null;
      target.mThirdLl = null;
      target.mPaidTv = null;
    }
  }
}
