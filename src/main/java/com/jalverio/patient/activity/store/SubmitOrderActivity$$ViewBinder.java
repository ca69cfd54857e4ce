/*
 * Connects the checkout activity to its layout: bind looks up each view by its ID, stores it in
 * the matching field of the target, and attaches click listeners to six views. Five of those
 * listeners call onViewClicked(View); the invoice text calls the no-argument overload. Every view
 * that gets a listener is also saved in an InnerUnbinder, so that unbind can later clear the
 * target's fields and detach those same listeners. bind runs once per target, and the returned
 * Unbinder undoes that bind exactly once.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.jalverio.patient.widget.SwitchButton;
import com.personal.baseutils.widget.ListViewForScrollView;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ViewBinder<T> {
  /**
   * Each lookup comes in pairs: findRequiredView fails when the ID is absent from source, and
   * castView then stores the view as the field's declared type. The quoted string only names the
   * field or method so that a failure message can point to it. The unbinder is created first so
   * that each clickable view can be recorded as soon as it is found.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    target.mSumbitPriceTv = finder.castView(view, R.id.m_sumbit_price_tv, "field 'mSumbitPriceTv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    target.mUserinfoTv = finder.castView(view, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
    view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    view = finder.findRequiredView(source, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    target.mDeliveryTv = finder.castView(view, R.id.m_delivery_tv, "field 'mDeliveryTv'");
    view = finder.findRequiredView(source, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    target.mDeliveryLl = finder.castView(view, R.id.m_delivery_ll, "field 'mDeliveryLl'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    target.mDiscountNumTv = finder.castView(view, R.id.m_discount_num_tv, "field 'mDiscountNumTv'");
    view = finder.findRequiredView(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    target.mDiscountPriceTv = finder.castView(view, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'");
    // This layout is both a bound field and a click target. Its view is stored in the unbinder
    // before its listener is set, which is what lets unbind remove the listener later.
    view = finder.findRequiredView(source, R.id.m_discount_ll, "field 'mDiscountLl' and method 'onViewClicked'");
    target.mDiscountLl = finder.castView(view, R.id.m_discount_ll, "field 'mDiscountLl'");
    unbinder.discountLlView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap dispatches only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    unbinder.choiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = finder.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'");
    unbinder.submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invoice text gets a listener like the other click targets. Its doClick ignores the
    // clicked view and calls the parameterless onViewClicked, not the switch-based overload.
    view = finder.findRequiredView(source, R.id.tvInvoiceInfo, "field 'tvInvoiceInfo' and method 'onViewClicked'");
    target.tvInvoiceInfo = finder.castView(view, R.id.tvInvoiceInfo, "field 'tvInvoiceInfo'");
    unbinder.tvInvoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // The back icon and the address row have no field on the target. They only receive a click
    // listener, which is why nothing is cast and only the unbinder reference is kept.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_addr_ll, "method 'onViewClicked'");
    unbinder.addrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller owns this unbinder and must call unbind at most once.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target together with the six views that received listeners in bind, because the
   * target's own fields do not include the back icon or the address row.
   */
  protected static class InnerUnbinder<T extends SubmitOrderActivity> implements Unbinder {
    private T target;

    View discountLlView;

    View choiceIvView;

    View submitTvView;

    View tvInvoiceInfoView;

    View backIvView;

    View addrLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings cannot be cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, then detaches the six listeners. When a view is added
     * to bind, it must also be added here, or its field or listener would outlive the unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSumbitPriceTv = null;
      target.mAddrTv = null;
      target.mEmptyTv = null;
      target.mUserinfoTv = null;
      target.mStoreNameTv = null;
      target.mGoodsLv = null;
      target.mDeliveryTv = null;
      target.mDeliveryLl = null;
      target.mMessageEt = null;
      target.mNumberTv = null;
      target.mTotalPriceTv = null;
      target.mDiscountNumTv = null;
      target.mDiscountPriceTv = null;
      target.mDiscountLl = null;
      target.mChoiceIv = null;
      target.mSubmitTv = null;
      target.tvInvoiceInfo = null;
      target.switchButton = null;

      // These references are set only in bind. Any listener that bind attaches without recording
      // its view here would keep pointing at the target after unbind.
      discountLlView.setOnClickListener(null);
      choiceIvView.setOnClickListener(null);
      submitTvView.setOnClickListener(null);
      tvInvoiceInfoView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
      addrLlView.setOnClickListener(null);
    }
  }
}
