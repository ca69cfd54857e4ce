/*
 * Binds the sixteen views of one cart row to the fields of a ShopCartAdapter.ViewHolder by
 * resource id, and returns an Unbinder that clears them again. bind looks up each id with
 * findRequiredView, which throws when the row has no view with that id, and casts the result to
 * the field's type. The returned InnerUnbinder keeps the holder until unbind nulls every field,
 * and it can do this only once.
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

/**
 * The type bound lets this binder fill a ShopCartAdapter.ViewHolder or any subclass of it, since
 * every field it writes is declared on that holder.
 */
public class ShopCartAdapter$ViewHolder$$ViewBinder<T extends ShopCartAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Protected so that a subclass can return its own InnerUnbinder subclass, which can then clear
   * extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * source is the row view passed in by ViewHolder's constructor. Each description string names
   * the field in the error raised when its id is missing, so binding fails before any partly
   * filled holder is returned.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_info_ll, "field 'mInfoLl'");
    target.mInfoLl = finder.castView(view, R.id.m_info_ll, "field 'mInfoLl'");
    view = finder.findRequiredView(source, R.id.m_reduce_tv, "field 'mReduceTv'");
    target.mReduceTv = finder.castView(view, R.id.m_reduce_tv, "field 'mReduceTv'");
    view = finder.findRequiredView(source, R.id.m_change_number_tv, "field 'mChangeNumberTv'");
    target.mChangeNumberTv = finder.castView(view, R.id.m_change_number_tv, "field 'mChangeNumberTv'");
    view = finder.findRequiredView(source, R.id.m_add_tv, "field 'mAddTv'");
    target.mAddTv = finder.castView(view, R.id.m_add_tv, "field 'mAddTv'");
    view = finder.findRequiredView(source, R.id.m_choice_type_tv, "field 'mChoiceTypeTv'");
    target.mChoiceTypeTv = finder.castView(view, R.id.m_choice_type_tv, "field 'mChoiceTypeTv'");
    view = finder.findRequiredView(source, R.id.m_detele_tv, "field 'mDeteleTv'");
    target.mDeteleTv = finder.castView(view, R.id.m_detele_tv, "field 'mDeteleTv'");
    view = finder.findRequiredView(source, R.id.m_edit_ll, "field 'mEditLl'");
    target.mEditLl = finder.castView(view, R.id.m_edit_ll, "field 'mEditLl'");
    view = finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    view = finder.findRequiredView(source, R.id.m_invalid_iv, "field 'mInvalidIv'");
    target.mInvalidIv = finder.castView(view, R.id.m_invalid_iv, "field 'mInvalidIv'");
    return unbinder;
  }

  /**
   * Holds the bound holder only until unbind runs. Its target becomes null afterwards, which is
   * also how it detects a second call.
   */
  protected static class InnerUnbinder<T extends ShopCartAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot check cannot be skipped: the first call clears the fields and drops
     * target, and any later call throws IllegalStateException.
     */
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that nulls each field set in bind, so the holder no longer refers to the
     * row's views.
     */
    protected void unbind(T target) {
      target.mChoiceIv = null;
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTypeTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mNumberTv = null;
      target.mInfoLl = null;
      target.mReduceTv = null;
      target.mChangeNumberTv = null;
      target.mAddTv = null;
      target.mChoiceTypeTv = null;
      target.mDeteleTv = null;
      target.mEditLl = null;
      target.mTypeLl = null;
      target.mInvalidIv = null;
    }
  }
}
