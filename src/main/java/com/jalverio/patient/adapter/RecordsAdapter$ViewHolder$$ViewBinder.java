/*
 * Fills the eight view fields of a RecordsAdapter row holder by looking up each view id in the
 * row's root and casting it to the field's type. It returns an unbinder that later sets those same
 * fields back to null. bind creates the unbinder first, then assigns the fields one by one, each
 * with a quoted description of the field for error reporting.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RecordsAdapter$ViewHolder$$ViewBinder<T extends RecordsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps the target reference, so creating it before the lookups costs
    // nothing and it is ready to return once every field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.checkBox_ll, "field 'checkBoxLl'");
    target.checkBoxLl = finder.castView(view, R.id.checkBox_ll, "field 'checkBoxLl'");
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl'");
    target.mGoodLl = finder.castView(view, R.id.m_good_ll, "field 'mGoodLl'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so the holder no longer refers to the row's
     * views.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mShareIv = null;
      target.mInvalidIv = null;
      target.checkBox = null;
      target.checkBoxLl = null;
      target.mGoodLl = null;
    }
  }
}
