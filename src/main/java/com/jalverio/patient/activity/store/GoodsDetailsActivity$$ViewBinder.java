/*
 * Connects GoodsDetailsActivity to its layout. bind finds each required view by id and casts it
 * into the activity's field. Clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are also kept in an InnerUnbinder. Calling unbind on that object later
 * removes the listeners and nulls the fields, and a second call throws.
 */
package com.jalverio.patient.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The type parameter accepts the activity or a subclass, so the same binder writes that activity's
 * fields.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketLlView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores a second click that
    // arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_tv, "field 'mTicketTv'");
    target.mTicketTv = finder.castView(view, R.id.m_ticket_tv, "field 'mTicketTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_collect_tv, "field 'mCollectTv' and method 'onViewClicked'");
    target.mCollectTv = finder.castView(view, R.id.m_collect_tv, "field 'mCollectTv'");
    unbinder.collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_historys_iv, "field 'mHistorysIv' and method 'onViewClicked'");
    target.mHistorysIv = finder.castView(view, R.id.m_historys_iv, "field 'mHistorysIv'");
    unbinder.historysIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choose_tv, "field 'mChooseTv'");
    target.mChooseTv = finder.castView(view, R.id.m_choose_tv, "field 'mChooseTv'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.m_cart_tv, "field 'mCartTv' and method 'onViewClicked'");
    target.mCartTv = finder.castView(view, R.id.m_cart_tv, "field 'mCartTv'");
    unbinder.cartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with only a click handler and no field are kept solely in the unbinder, so their
    // listeners can still be removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_share_iv, "method 'onViewClicked'");
    unbinder.shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.shopcarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choose_ll, "method 'onViewClicked'");
    unbinder.chooseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_buy_tv, "method 'onViewClicked'");
    unbinder.buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller holds this unbinder and must call unbind to release the views.
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass of this binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every clickable view that received a listener.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.store.GoodsDetailsActivity> implements Unbinder {
    private T target;

    View ticketLlView;

    View collectTvView;

    View historysIvView;

    View cartTvView;

    View backIvView;

    View shareIvView;

    View shopcarIvView;

    View chooseLlView;

    View buyTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws IllegalStateException
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored view's click listener and nulls every bound field.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      ticketLlView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mTicketTv = null;
      target.mOldPriceTv = null;
      collectTvView.setOnClickListener(null);
      target.mCollectTv = null;
      historysIvView.setOnClickListener(null);
      target.mHistorysIv = null;
      target.mChooseTv = null;
      target.mPicLl = null;
      cartTvView.setOnClickListener(null);
      target.mCartTv = null;
      backIvView.setOnClickListener(null);
      shareIvView.setOnClickListener(null);
      shopcarIvView.setOnClickListener(null);
      chooseLlView.setOnClickListener(null);
      buyTvView.setOnClickListener(null);
    }
  }
}
