/*
 * Connects ShareTicketActivity's annotated fields to views found in the source by id. It routes
 * clicks on the share icon, the range text and the back button to onViewClicked. bind returns an
 * InnerUnbinder that records each clickable view, so unbind can null the fields and detach those
 * listeners. Unbinding is allowed only once.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ShareTicketActivity$$ViewBinder<T extends ShareTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The description string only labels the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.m_amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_range_tv, "field 'mRangeTv' and method 'onViewClicked'");
    target.mRangeTv = finder.castView(view, R.id.m_range_tv, "field 'mRangeTv'");
    unbinder.rangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has a click method but no field, so only the unbinder keeps a reference to it for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  /**
   * Holds the target and the three clickable views, because the target's fields are nulled during
   * unbind while the listeners still have to be removed.
   */
  protected static class InnerUnbinder<T extends ShareTicketActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View rangeTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, so a second unbind call is detected and throws
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three click listeners. It relies on bind having
     * filled rightIvView, rangeTvView and backIvView.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mPriceTv = null;
      target.mAmountTv = null;
      target.mTipTv = null;
      rangeTvView.setOnClickListener(null);
      target.mRangeTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
