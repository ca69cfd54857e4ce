/*
 * Binds ProductListActivity's fields and handlers to the views in its layout. bind finds each
 * required view in source, casts it into the matching field of target and attaches click or
 * item-click listeners that forward to target's handler methods. Every view that got a listener is
 * also kept in an InnerUnbinder. Its unbind later detaches those listeners and nulls the fields,
 * and it must run at most once.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity.
 */
public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each listener-bearing view can be recorded on it as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string if the id is absent from source, so a
    // layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.searchLlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and every clickable view funnels into
    // the one onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_input_et, "field 'mInputEt'");
    target.mInputEt = finder.castView(view, R.id.m_input_et, "field 'mInputEt'");
    view = finder.findRequiredView(source, R.id.m_message_tv, "field 'mMessageTv' and method 'onViewClicked'");
    target.mMessageTv = finder.castView(view, R.id.m_message_tv, "field 'mMessageTv'");
    unbinder.messageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_general_tv, "field 'mGeneralTv' and method 'onViewClicked'");
    target.mGeneralTv = finder.castView(view, R.id.m_general_tv, "field 'mGeneralTv'");
    unbinder.generalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sales_tv, "field 'mSalesTv' and method 'onViewClicked'");
    target.mSalesTv = finder.castView(view, R.id.m_sales_tv, "field 'mSalesTv'");
    unbinder.salesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_new_tv, "field 'mNewTv' and method 'onViewClicked'");
    target.mNewTv = finder.castView(view, R.id.m_new_tv, "field 'mNewTv'");
    unbinder.newTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_price_ll, "field 'mPriceLl' and method 'onViewClicked'");
    target.mPriceLl = finder.castView(view, R.id.m_price_ll, "field 'mPriceLl'");
    unbinder.priceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_more_iv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = finder.castView(view, R.id.m_more_iv, "field 'mMoreIv'");
    unbinder.moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_tip_ll, "field 'mTipLl'");
    target.mTipLl = finder.castView(view, R.id.m_tip_ll, "field 'mTipLl'");
    // Item clicks pass only the position, p2, to the activity; the clicked view and row id are
    // discarded.
    view = finder.findRequiredView(source, R.id.m_goods_lv, "field 'mGoodsLv' and method 'OnItemClick'");
    target.mGoodsLv = finder.castView(view, R.id.m_goods_lv, "field 'mGoodsLv'");
    unbinder.goodsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv' and method 'OnGvItemClick'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    unbinder.goodsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGvItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    target.mPriceStatusIv = finder.castView(view, R.id.m_price_status_iv, "field 'mPriceStatusIv'");
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    // m_back_iv has a click handler but no field, so its view is kept only on the unbinder, for
    // listener removal.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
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
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener, since unbinding needs those views
   * after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends ProductListActivity> implements Unbinder {
    private T target;

    View searchLlView;

    View searchIvView;

    View messageTvView;

    View generalTvView;

    View salesTvView;

    View newTvView;

    View priceLlView;

    View moreIvView;

    View goodsLvView;

    View goodsGvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; views without listeners, such as
     * refreshLayout, are only nulled. Listeners the activity set itself, like the refresh
     * callbacks, are untouched.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      searchLlView.setOnClickListener(null);
      target.mSearchLl = null;
      searchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      target.mInputEt = null;
      messageTvView.setOnClickListener(null);
      target.mMessageTv = null;
      generalTvView.setOnClickListener(null);
      target.mGeneralTv = null;
      salesTvView.setOnClickListener(null);
      target.mSalesTv = null;
      newTvView.setOnClickListener(null);
      target.mNewTv = null;
      target.mPriceTv = null;
      priceLlView.setOnClickListener(null);
      target.mPriceLl = null;
      moreIvView.setOnClickListener(null);
      target.mMoreIv = null;
      target.mTipTv = null;
      target.mTipLl = null;
      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      target.mGoodsLv = null;
      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      target.mGoodsGv = null;
      target.refreshLayout = null;
      target.mPriceStatusIv = null;
      target.mEmptyIv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
