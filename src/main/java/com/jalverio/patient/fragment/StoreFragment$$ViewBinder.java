/*
 * Binds the views of an inflated store layout into a StoreFragment's fields and wires their
 * clicks, then returns an object that undoes the binding. bind looks up each required view by
 * resource id and casts it into the matching field. The search bar, city label, cart icon and
 * coupon row get debounced click listeners that forward to onViewClicked, and the two grids get
 * item listeners that forward only the position. Each view that receives a listener is also kept
 * in the InnerUnbinder, because unbind needs the view itself to detach the listener after the
 * fragment's field is nulled. unbind may run once per bind; a second call throws.
 */
package com.jalverio.patient.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  /**
   * Runs after the layout is inflated; source is the inflated root, and the fragment can use every
   * field once this returns.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // in it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids fails here at bind time instead of later with a null field; the quoted text only names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.searchLlView = view;
    // The debouncing listener drops repeat clicks until the next frame, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0
        );
      }
    });
    // The status row has no listener; StoreFragment uses mTopLl only as the anchor for its city
    // drop-down.
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.m_type_gv, "field 'mTypeGv' and method 'OnItemsClick'");
    target.mTypeGv = finder.castView(view, R.id.m_type_gv, "field 'mTypeGv'");
    // The grid is cast to AdapterView to attach an item listener; only the clicked position (p2)
    // reaches OnItemsClick, which uses it as an index into the fragment's category list.
    unbinder.typeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemsClick(p2
        );
      }
    });
    view = finder.findRequiredView(source, R.id.m_love_rv, "field 'mLoveRv'");
    target.mLoveRv = finder.castView(view, R.id.m_love_rv, "field 'mLoveRv'");
    view = finder.findRequiredView(source, R.id.m_hotsale_rv, "field 'mHotsaleRv'");
    target.mHotsaleRv = finder.castView(view, R.id.m_hotsale_rv, "field 'mHotsaleRv'");
    view = finder.findRequiredView(source, R.id.m_promotion_rv, "field 'mPromotionRv'");
    target.mPromotionRv = finder.castView(view, R.id.m_promotion_rv, "field 'mPromotionRv'");
    // The field mSelecteGv is bound from the m_selected_gv id, and its item clicks pass only the
    // position to OnGoodsItemsClick.
    view = finder.findRequiredView(source, R.id.m_selected_gv, "field 'mSelecteGv' and method 'OnGoodsItemsClick'");
    target.mSelecteGv = finder.castView(view, R.id.m_selected_gv, "field 'mSelecteGv'");
    unbinder.selectedGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnGoodsItemsClick(p2
        );
      }
    });
    view = finder.findRequiredView(source, R.id.m_cart_iv, "field 'mCartIv' and method 'onViewClicked'");
    target.mCartIv = finder.castView(view, R.id.m_cart_iv, "field 'mCartIv'");
    unbinder.cartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.m_love_ll, "field 'mLoveLl'");
    target.mLoveLl = finder.castView(view, R.id.m_love_ll, "field 'mLoveLl'");
    view = finder.findRequiredView(source, R.id.m_hotsale_ll, "field 'mHotsaleLl'");
    target.mHotsaleLl = finder.castView(view, R.id.m_hotsale_ll, "field 'mHotsaleLl'");
    view = finder.findRequiredView(source, R.id.m_promotion_ll, "field 'mPromotionLl'");
    target.mPromotionLl = finder.castView(view, R.id.m_promotion_ll, "field 'mPromotionLl'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The returned unbinder holds the fragment until unbind is called.
    return unbinder;
  }

  /**
   * A separate protected hook, so a subclass can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the six views that carry listeners; target doubles as the
   * already-unbound flag once it is set to null.
   */
  protected static class InnerUnbinder<T extends StoreFragment> implements Unbinder {
    private T target;

    /**
     * Set only by bind; unbind uses these without null checks, so unbind must follow a completed
     * bind.
     */
    View searchLlView;

    View messageIvView;

    View typeGvView;

    View selectedGvView;

    View cartIvView;

    View ticketLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of nulling the fields again, because target is cleared
      // after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each listener-bearing view, the listener is removed through the stored view before the
     * fragment field is nulled, so no view keeps a path back to the fragment through its listener.
     */
    protected void unbind(T target) {
      target.mBackIv = null;

      searchLlView.setOnClickListener(null);
      target.mSearchLl = null;

      target.mTopLl = null;

      messageIvView.setOnClickListener(null);
      target.mMessageIv = null;

      target.banner = null;

      ((AdapterView<?>) typeGvView).setOnItemClickListener(null);
      target.mTypeGv = null;

      target.mLoveRv = null;

      target.mHotsaleRv = null;

      target.mPromotionRv = null;

      ((AdapterView<?>) selectedGvView).setOnItemClickListener(null);
      target.mSelecteGv = null;

      cartIvView.setOnClickListener(null);
      target.mCartIv = null;

      target.mLoveLl = null;

      target.mHotsaleLl = null;

      target.mPromotionLl = null;

      target.loading = null;

      ticketLlView.setOnClickListener(null);
      target.mTicketLl = null;

      target.refreshLayout = null;
    }
  }
}
