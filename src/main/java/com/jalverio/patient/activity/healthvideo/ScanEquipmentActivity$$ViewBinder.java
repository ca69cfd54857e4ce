/*
 * Attaches ScanEquipmentActivity's view fields to the views in its layout and routes clicks on the
 * cancel button and back icon to onViewClicked. findRequiredView fails when the layout lacks an
 * id, and castView converts the view to the field's type. The returned unbinder keeps both
 * clickable views so it can later detach their listeners and clear the fields.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jalverio.patient.R;

public class ScanEquipmentActivity$$ViewBinder<T extends ScanEquipmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
    target.zxingview = finder.castView(view, R.id.zxingview, "field 'zxingview'");
    // The cancel button is both a field and a click target, so the view is also kept in the
    // unbinder for removing its listener.
    view = finder.findRequiredView(source, R.id.m_cancle_btn, "field 'mCancleBtn' and method 'onViewClicked'");
    target.mCancleBtn = finder.castView(view, R.id.m_cancle_btn, "field 'mCancleBtn'");
    unbinder.cancleBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field, so the unbinder's backIvView is the only stored reference to it.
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

  protected static class InnerUnbinder<T extends ScanEquipmentActivity> implements Unbinder {
    private T target;

    View cancleBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields and removes both listeners, so the views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mTipTv = null;
      target.zxingview = null;
      cancleBtnView.setOnClickListener(null);
      target.mCancleBtn = null;
      backIvView.setOnClickListener(null);
    }
  }
}
