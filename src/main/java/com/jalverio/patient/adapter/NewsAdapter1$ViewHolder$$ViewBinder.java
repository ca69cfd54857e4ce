/*
 * Binds and unbinds the six views of a NewsAdapter1.ViewHolder for ButterKnife. bind looks up each
 * view by resource id in source, casts it to the type of the holder's field and stores it there.
 * It then returns an InnerUnbinder that holds the target; one call to unbind on that object sets
 * the same six fields back to null.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class NewsAdapter1$ViewHolder$$ViewBinder<T extends NewsAdapter1.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field, such as mPicIv, when the id is absent
    // from source, so every id listed here must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_read_tv, "field 'mReadTv'");
    target.mReadTv = finder.castView(view, R.id.m_read_tv, "field 'mReadTv'");
    view = finder.findRequiredView(source, R.id.m_goods_tv, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.m_goods_tv, "field 'mGoodsTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mShareTv'");
    target.mShareTv = finder.castView(view, R.id.m_share_tv, "field 'mShareTv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder; bind calls it before any field is
   * written.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewsAdapter1.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws, because the first call set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTipTv = null;
      target.mReadTv = null;
      target.mGoodsTv = null;
      target.mShareTv = null;
    }
  }
}
