/*
 * Wires each view field of a CollectAdapter.ViewHolder to its widget in a row layout and later
 * clears those fields. bind looks up eight required views by id in source, casts each to the
 * field's type and stores it on the target, then returns an InnerUnbinder that holds the same
 * target. Calling unbind on that object nulls the same eight fields, and it can do so only once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so it can be returned once all eight fields are set.
   * findRequiredView throws when an id is absent from the layout, and the quoted text names the
   * field in that error. If that happens, the fields after the failing one stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.m_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    view = finder.findRequiredView(source, R.id.m_delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.m_delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.m_goods_rl, "field 'mGoodsRl'");
    target.mGoodsRl = finder.castView(view, R.id.m_goods_rl, "field 'mGoodsRl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind. The target reference also marks whether clearing has
   * happened, so a second unbind call throws IllegalStateException instead of nulling the fields
   * again.
   */
  protected static class InnerUnbinder<T extends CollectAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls every field bind set, so the holder no longer references the
     * row's views.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mPrice = null;
      target.mShareIv = null;
      target.mInvalidIv = null;
      target.mDeleteBtn = null;
      target.mGoodsRl = null;
    }
  }
}
