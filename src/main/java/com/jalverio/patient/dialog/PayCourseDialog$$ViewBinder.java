/*
 * Connects PayCourseDialog to its layout. bind finds eight required views in source, casts each
 * into the matching dialog field, and gives the close icon and both payment rows a debounced
 * listener that calls onViewClicked. The returned InnerUnbinder keeps those three clickable views
 * so unbind can remove their listeners. It then nulls every bound field, and it can be used only
 * once.
 */
package com.jalverio.patient.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class PayCourseDialog$$ViewBinder<T extends PayCourseDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.m_close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = finder.castView(view, R.id.m_close_iv, "field 'mCloseIv'");
    // Kept on the unbinder because unbind needs this view to clear its listener after the dialog's
    // field is nulled.
    unbinder.mCloseIvView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    target.mSpeakerTv = finder.castView(view, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_catalog_lv, "field 'mCatalogLv'");
    target.mCatalogLv = finder.castView(view, R.id.m_catalog_lv, "field 'mCatalogLv'");
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "field 'mWechatLl' and method 'onViewClicked'");
    target.mWechatLl = finder.castView(view, R.id.m_wechat_ll, "field 'mWechatLl'");
    unbinder.mWechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_alipay_ll, "field 'mAlipayLl' and method 'onViewClicked'");
    target.mAlipayLl = finder.castView(view, R.id.m_alipay_ll, "field 'mAlipayLl'");
    unbinder.mAlipayLlView = view;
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
   * unbind() checks target and then nulls it, so a second call throws. unbind(T) does the clearing
   * itself and can be overridden.
   */
  protected static class InnerUnbinder<T extends PayCourseDialog> implements Unbinder {
    private T target;

    View mCloseIvView;

    View mWechatLlView;

    View mAlipayLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener through the view kept on the unbinder and nulls the dialog fields,
     * dropping the dialog's references to its layout.
     */
    protected void unbind(T target) {
      mCloseIvView.setOnClickListener(null);
      target.mCloseIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mSpeakerTv = null;
      target.mTimeTv = null;
      target.mCatalogLv = null;
      mWechatLlView.setOnClickListener(null);
      target.mWechatLl = null;
      mAlipayLlView.setOnClickListener(null);
      target.mAlipayLl = null;
    }
  }
}
