/*
 * Binds the six views of a ChooseTickctAdapter.ViewHolder (price, threshold, title, validity time,
 * choice icon and left background) to its fields, casting each to the declared type. The returned
 * InnerUnbinder keeps the holder, and on its single permitted unbind it nulls all six fields
 * before dropping the reference.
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

public class ChooseTickctAdapter$ViewHolder$$ViewBinder<T extends ChooseTickctAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups through an overridable hook, so a subclass can return an
    // InnerUnbinder that also clears its own fields by overriding unbind(T).
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    // The cast targets LinearLayout here, so the view with this id must be a LinearLayout or a
    // subclass of it for binding to succeed.
    view = finder.findRequiredView(source, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    target.mLeftBgLl = finder.castView(view, R.id.m_left_bg_ll, "field 'mLeftBgLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseTickctAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the fields are reset is what makes any repeat call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPriceTv = null;
      target.mTipTv = null;
      target.mTitleTv = null;
      target.mTimeTv = null;
      target.mChoiceIv = null;
      target.mLeftBgLl = null;
    }
  }
}
