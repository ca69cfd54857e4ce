/*
 * Connects each view field of an order row holder to its view in the row layout through
 * ButterKnife, and returns an unbinder that later nulls those same fields. bind looks up every
 * required id in source, casts the view to the field's type and stores it. The unbinder holds the
 * target until unbind is called once.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first and keeps the target; it is returned only after all nine
        // fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the layout, with the quoted field
        // name in the message, so a layout missing any of these ids fails at bind time instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
        target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_info_tv, "field 'mInfoTv'");
        target.mInfoTv = finder.castView(view, R.id.m_info_tv, "field 'mInfoTv'");
        view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
        target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
        view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
        target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
        view = finder.findRequiredView(source, R.id.tvExpress, "field 'tvExpress'");
        target.tvExpress = finder.castView(view, R.id.tvExpress, "field 'tvExpress'");
        view = finder.findRequiredView(source, R.id.vwline, "field 'vwline'");
        // vwline is a plain View, so the found view is stored without a cast.
        target.vwline = view;
        view = finder.findRequiredView(source, R.id.btnSerivce, "field 'btnSerivce'");
        target.btnSerivce = finder.castView(view, R.id.btnSerivce, "field 'btnSerivce'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing target makes a second unbind call throw instead of nulling the fields again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields that bind set.
         */
        protected void unbind(T target) {
            target.mPicIv = null;
            target.mTitleTv = null;
            target.mInfoTv = null;
            target.mPriceTv = null;
            target.mOldPriceTv = null;
            target.mNumberTv = null;
            target.tvExpress = null;
            target.vwline = null;
            target.btnSerivce = null;
        }
    }
}
