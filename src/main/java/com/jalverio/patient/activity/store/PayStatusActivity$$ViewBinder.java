/*
 * Wires PayStatusActivity for ButterKnife. bind looks up each required view by id, casts it into
 * the activity's field, and gives the two buttons and the back icon a debouncing click listener
 * that forwards to onViewClicked. The three clickable views are kept on the returned unbinder so
 * their listeners can be removed later. unbind clears everything once, and a second call throws
 * IllegalStateException.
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

public class PayStatusActivity$$ViewBinder<T extends PayStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = finder.castView(view, R.id.m_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.m_goback_tv, "field 'mGobackTv' and method 'onViewClicked'");
    target.mGobackTv = finder.castView(view, R.id.m_goback_tv, "field 'mGobackTv'");
    // Kept on the unbinder so unbind can detach the listener without going through the activity's
    // fields.
    unbinder.goBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_detail_tv, "field 'mDetailTv' and method 'onViewClicked'");
    target.mDetailTv = finder.castView(view, R.id.m_detail_tv, "field 'mDetailTv'");
    unbinder.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field on the activity; only its click is bound.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayStatusActivity> implements Unbinder {
    private T target;

    View goBackView;

    View detailView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, which is how a repeated unbind is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners along with the field references, so the views no longer hold the
     * activity through their listeners.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPicIv = null;
      target.mStatusTv = null;
      target.mPriceTv = null;
      target.mTypeTv = null;
      target.mOrderIdTv = null;
      goBackView.setOnClickListener(null);
      target.mGobackTv = null;
      detailView.setOnClickListener(null);
      target.mDetailTv = null;
      backView.setOnClickListener(null);
    }
  }
}
