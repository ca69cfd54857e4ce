/*
 * Connects UseTicketActivity to its layout. bind looks up each view by id through the Finder,
 * casts it into the activity's matching field, and attaches listeners. Click listeners send taps
 * to onViewClicked, and the two item-click listeners send the tapped position to OnItemClick or
 * OnGvItemClick. Every view given a listener is also stored in an InnerUnbinder. Its unbind
 * detaches those listeners and nulls the activity's fields, and it may run only once.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds any UseTicketActivity subtype through the ButterKnife ViewBinder interface.
 */
public class UseTicketActivity$$ViewBinder<T extends UseTicketActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source. The description string names the
   * field and method, for that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view with a listener can be recorded as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
    target.mGeneralTv = finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
    unbinder.generalView = view;
    // The listener is a DebouncingOnClickListener, so rapid repeat taps are dropped before
    // reaching onViewClicked, the handler shared by all clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
    target.mNewTv = finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
    unbinder.newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener. Taps on the price row reach onViewClicked through m_price_ll.
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
    target.mSalesTv = finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
    unbinder.salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
    target.mPriceLl = finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
    unbinder.priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
    target.mTipLl = finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    unbinder.goodsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    unbinder.goodsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGvItemClick(p2);
      }
    });
    // The refresh layout, price icon, input, empty image, tip views and title are bound as fields
    // only. The activity attaches their listeners itself.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    target.mPriceStatusIv = finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    view = finder.findRequiredView(source, R.id.m_input_et, "field 'mInputEt'");
    target.mInputEt = finder.castView(view, R.id.m_input_et, "field 'mInputEt'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field. It is kept only in the unbinder so its listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable point that supplies the unbinder bind fills in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that received listeners, so unbind can reach them after the
   * target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends UseTicketActivity> implements Unbinder {
    private T target;

    /**
     * generalView, newView, salesView and priceLlView hold the sort-row views that carry click
     * listeners.
     */
    View generalView;

    View newView;

    View salesView;

    View priceLlView;

    View moreView;

    /**
     * goodsLvView and goodsGvView must be cast to AdapterView to clear their item-click listeners.
     */
    View goodsLvView;

    View goodsGvView;

    View searchLlView;

    View searchIvView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use. target is set to null after clearing, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before nulling the matching field. Views bound without a listener are
     * only nulled.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      generalView.setOnClickListener(null);
      target.mGeneralTv = null;
      newView.setOnClickListener(null);
      target.mNewTv = null;
      target.mPriceTv = null;
      salesView.setOnClickListener(null);
      target.mSalesTv = null;
      priceLlView.setOnClickListener(null);
      target.mPriceLl = null;
      moreView.setOnClickListener(null);
      target.mMoreIv = null;
      target.mTipTv = null;
      target.mTipLl = null;
      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      target.mGoodsLv = null;
      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      target.mGoodsGv = null;
      target.refreshLayout = null;
      target.mPriceStatusIv = null;
      target.mInputEt = null;
      target.mEmptyIv = null;
      searchLlView.setOnClickListener(null);
      target.mSearchLl = null;
      searchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      // backView has no field in the target, so only its listener is cleared.
      backView.setOnClickListener(null);
    }
  }
}
