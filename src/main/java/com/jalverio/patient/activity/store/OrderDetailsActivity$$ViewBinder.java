/*
 * Binds OrderDetailsActivity's view fields and click handlers in ButterKnife's ViewBinder form.
 * bind looks up every required view by id, casts it into the matching field, and wraps the four
 * clickable views in listeners that forward to onViewClicked. It returns an InnerUnbinder that
 * keeps those four views, so unbind can null every field and detach their listeners. bind must run
 * after the layout is set, and unbind may run only once per binding.
 */
package com.jalverio.patient.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The type bound keeps the binder usable for subclasses of the activity, because it only touches
 * fields that OrderDetailsActivity declares.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each click view can be stored on it as soon as
        // that view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field follows the same two steps: a required lookup that fails if the id is absent,
        // then a cast into the field's type. The quoted text names the field in any resulting
        // error message.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
        target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
        view = finder.findRequiredView(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
        target.mUserinfoTv = finder.castView(view, R.id.m_userinfo_tv, "field 'mUserinfoTv'");
        view = finder.findRequiredView(source, R.id.m_store_name_tv, "field 'mStoreNameTv'");
        target.mStoreNameTv = finder.castView(view, R.id.m_store_name_tv, "field 'mStoreNameTv'");
        view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv'");
        target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
        view = finder.findRequiredView(source, R.id.m_freight_tv, "field 'mFreightTv'");
        target.mFreightTv = finder.castView(view, R.id.m_freight_tv, "field 'mFreightTv'");
        view = finder.findRequiredView(source, R.id.m_point_discount_tv, "field 'mPointDiscountTv'");
        target.mPointDiscountTv = finder.castView(view, R.id.m_point_discount_tv, "field 'mPointDiscountTv'");
        view = finder.findRequiredView(source, R.id.m_coupon_discount_tv, "field 'mCouponDiscountTv'");
        target.mCouponDiscountTv = finder.castView(view, R.id.m_coupon_discount_tv, "field 'mCouponDiscountTv'");
        view = finder.findRequiredView(source, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
        target.mTotalPriceTv = finder.castView(view, R.id.m_total_price_tv, "field 'mTotalPriceTv'");
        view = finder.findRequiredView(source, R.id.m_order_code_tv, "field 'mOrderCodeTv'");
        target.mOrderCodeTv = finder.castView(view, R.id.m_order_code_tv, "field 'mOrderCodeTv'");
        view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.m_pay_time_tv, "field 'mPayTimeTv'");
        target.mPayTimeTv = finder.castView(view, R.id.m_pay_time_tv, "field 'mPayTimeTv'");
        view = finder.findRequiredView(source, R.id.m_send_time_tv, "field 'mSendTimeTv'");
        target.mSendTimeTv = finder.castView(view, R.id.m_send_time_tv, "field 'mSendTimeTv'");
        view = finder.findRequiredView(source, R.id.m_complete_time_tv, "field 'mCompleteTimeTv'");
        target.mCompleteTimeTv = finder.castView(view, R.id.m_complete_time_tv, "field 'mCompleteTimeTv'");
        view = finder.findRequiredView(source, R.id.m_third_ll, "field 'mThirdLl'");
        target.mThirdLl = finder.castView(view, R.id.m_third_ll, "field 'mThirdLl'");
        view = finder.findRequiredView(source, R.id.m_first_tv, "field 'mFirstTv'");
        target.mFirstTv = finder.castView(view, R.id.m_first_tv, "field 'mFirstTv'");
        view = finder.findRequiredView(source, R.id.m_second_tv, "field 'mSecondTv'");
        target.mSecondTv = finder.castView(view, R.id.m_second_tv, "field 'mSecondTv'");
        view = finder.findRequiredView(source, R.id.m_message_ll, "field 'mMessageLl'");
        target.mMessageLl = finder.castView(view, R.id.m_message_ll, "field 'mMessageLl'");
        view = finder.findRequiredView(source, R.id.m_message_tv, "field 'mMessageTv'");
        target.mMessageTv = finder.castView(view, R.id.m_message_tv, "field 'mMessageTv'");
        view = finder.findRequiredView(source, R.id.m_coupon_ll, "field 'mCouponLl'");
        target.mCouponLl = finder.castView(view, R.id.m_coupon_ll, "field 'mCouponLl'");
        view = finder.findRequiredView(source, R.id.m_addr_ll, "field 'mAddrLl'");
        target.mAddrLl = finder.castView(view, R.id.m_addr_ll, "field 'mAddrLl'");
        view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
        target.mTipLl = finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
        view = finder.findRequiredView(source, R.id.m_logistics_ll, "field 'mLogisticsLl'");
        target.mLogisticsLl = finder.castView(view, R.id.m_logistics_ll, "field 'mLogisticsLl'");
        view = finder.findRequiredView(source, R.id.m_logistics_lv, "field 'mLogisticsLv'");
        target.mLogisticsLv = finder.castView(view, R.id.m_logistics_lv, "field 'mLogisticsLv'");
        // This view is both a bound field and a click target, so its description names both. The
        // view is also kept on the unbinder so its listener can be removed later.
        view = finder.findRequiredView(source, R.id.m_paid_tv, "field 'mPaidTv' and method 'onViewClicked'");
        target.mPaidTv = finder.castView(view, R.id.m_paid_tv, "field 'mPaidTv'");
        unbinder.paidTvView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before ButterKnife re-enables
        // clicks, so one quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInvoiceShowBottom, "field 'tvInvoiceShowBottom'");
        target.tvInvoiceShowBottom = finder.castView(view, R.id.tvInvoiceShowBottom, "field 'tvInvoiceShowBottom'");
        view = finder.findRequiredView(source, R.id.tvInvoiceShowUp, "field 'tvInvoiceShowUp'");
        target.tvInvoiceShowUp = finder.castView(view, R.id.tvInvoiceShowUp, "field 'tvInvoiceShowUp'");
        view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
        target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
        view = finder.findRequiredView(source, R.id.tvInvoiceRise, "field 'tvInvoiceRise'");
        target.tvInvoiceRise = finder.castView(view, R.id.tvInvoiceRise, "field 'tvInvoiceRise'");
        view = finder.findRequiredView(source, R.id.tvContentsType, "field 'tvContentsType'");
        target.tvContentsType = finder.castView(view, R.id.tvContentsType, "field 'tvContentsType'");
        view = finder.findRequiredView(source, R.id.tvDutyParagraph, "field 'tvDutyParagraph'");
        target.tvDutyParagraph = finder.castView(view, R.id.tvDutyParagraph, "field 'tvDutyParagraph'");
        view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tvBankAccount, "field 'tvBankAccount'");
        target.tvBankAccount = finder.castView(view, R.id.tvBankAccount, "field 'tvBankAccount'");
        view = finder.findRequiredView(source, R.id.tvCompanyPhone, "field 'tvCompanyPhone'");
        target.tvCompanyPhone = finder.castView(view, R.id.tvCompanyPhone, "field 'tvCompanyPhone'");
        view = finder.findRequiredView(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'");
        target.tvCompanyAddress = finder.castView(view, R.id.tvCompanyAddress, "field 'tvCompanyAddress'");
        view = finder.findRequiredView(source, R.id.tvInvoiceNothing, "field 'tvInvoiceNothing'");
        target.tvInvoiceNothing = finder.castView(view, R.id.tvInvoiceNothing, "field 'tvInvoiceNothing'");
        view = finder.findRequiredView(source, R.id.tvInvoicePhone, "field 'tvInvoicePhone'");
        target.tvInvoicePhone = finder.castView(view, R.id.tvInvoicePhone, "field 'tvInvoicePhone'");
        view = finder.findRequiredView(source, R.id.tvInvoiceEmail, "field 'tvInvoiceEmail'");
        target.tvInvoiceEmail = finder.castView(view, R.id.tvInvoiceEmail, "field 'tvInvoiceEmail'");
        view = finder.findRequiredView(source, R.id.clytInvoiceInfo, "field 'clytInvoiceInfo'");
        target.clytInvoiceInfo = finder.castView(view, R.id.clytInvoiceInfo, "field 'clytInvoiceInfo'");
        view = finder.findRequiredView(source, R.id.m_phone_tv, "field 'mPhoneTv'");
        target.mPhoneTv = finder.castView(view, R.id.m_phone_tv, "field 'mPhoneTv'");
        view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.kuaidi, "field 'kuaidi'");
        target.kuaidi = finder.castView(view, R.id.kuaidi, "field 'kuaidi'");
        view = finder.findRequiredView(source, R.id.kuaidi_id, "field 'kuaidiId'");
        target.kuaidiId = finder.castView(view, R.id.kuaidi_id, "field 'kuaidiId'");
        view = finder.findRequiredView(source, R.id.kuaidi_show, "field 'kuaidiShow'");
        target.kuaidiShow = finder.castView(view, R.id.kuaidi_show, "field 'kuaidiShow'");
        // back_iv, phone and message are bound only for clicks and have no fields, so the
        // unbinder's references are the only place these views are kept.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
        unbinder.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.message, "method 'onViewClicked'");
        unbinder.messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The caller must keep the returned unbinder to release these bindings; without it, the
        // fields and listeners stay in place.
        return unbinder;
    }

    /**
     * A factory hook, so a subclass binder can return an unbinder that also clears its own extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the four views whose click listeners must be detached.
     */
    protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
        private T target;

        View paidTvView;

        View backIvView;

        View phoneView;

        View messageView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first unbind makes a second call throw IllegalStateException
         * rather than clear the fields twice.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field assigned in bind and removes the four listeners, so the views no
         * longer refer back to the activity. Subclasses that override this should call the parent
         * version so these fields are still cleared.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            target.mAddrTv = null;
            target.mUserinfoTv = null;
            target.mStoreNameTv = null;
            target.mGoodsLv = null;
            target.mFreightTv = null;
            target.mPointDiscountTv = null;
            target.mCouponDiscountTv = null;
            target.mTotalPriceTv = null;
            target.mOrderCodeTv = null;
            target.mTimeTv = null;
            target.mPayTimeTv = null;
            target.mSendTimeTv = null;
            target.mCompleteTimeTv = null;
            target.mThirdLl = null;
            target.mFirstTv = null;
            target.mSecondTv = null;
            target.mMessageLl = null;
            target.mMessageTv = null;
            target.mCouponLl = null;
            target.mAddrLl = null;
            target.mTipLl = null;
            target.mLogisticsLl = null;
            target.mLogisticsLv = null;
            paidTvView.setOnClickListener(null);
            target.mPaidTv = null;
            target.tvInvoiceShowBottom = null;
            target.tvInvoiceShowUp = null;
            target.tvInvoiceType = null;
            target.tvInvoiceRise = null;
            target.tvContentsType = null;
            target.tvDutyParagraph = null;
            target.tvBankName = null;
            target.tvBankAccount = null;
            target.tvCompanyPhone = null;
            target.tvCompanyAddress = null;
            target.tvInvoiceNothing = null;
            target.tvInvoicePhone = null;
            target.tvInvoiceEmail = null;
            target.clytInvoiceInfo = null;
            target.mPhoneTv = null;
            target.mStatusTv = null;
            target.kuaidi = null;
            target.kuaidiId = null;
            target.kuaidiShow = null;

            backIvView.setOnClickListener(null);
            phoneView.setOnClickListener(null);
            messageView.setOnClickListener(null);
        }
    }
}
