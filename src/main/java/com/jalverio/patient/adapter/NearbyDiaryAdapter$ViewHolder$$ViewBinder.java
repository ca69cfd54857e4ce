/*
 * Fills the view fields of a diary row holder from an inflated row and hands back an unbinder that
 * later clears them. bind looks up each id in the source with findRequiredView and casts the
 * result through castView to the field's declared type. A missing view or a wrong type throws, so
 * bind does not finish. createUnbinder captures the same target before any lookup runs, and the
 * returned InnerUnbinder nulls exactly the fields bind assigned. That unbinder clears the target
 * only once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

public class NearbyDiaryAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.patient.adapter.NearbyDiaryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds the target whose fields are set below. The caller keeps it to drop these
    // view references later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // Each pair looks a view up by id, failing with the quoted field description if it is absent,
    // then casts it to the field's type. castView reports the same description when the type does
    // not match.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = (ImageView) finder.castView(view,  R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view,  R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = (TextView) finder.castView(view,  R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view,  R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_note_tv, "field 'mNoteTv'");
    target.mNoteTv = (TextView) finder.castView(view,  R.id.m_note_tv, "field 'mNoteTv'");
    view = finder.findRequiredView(source, R.id.m_good_tv, "field 'mGoodTv'");
    target.mGoodTv = (TextView) finder.castView(view,  R.id.m_good_tv, "field 'mGoodTv'");
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl'");
    target.mGoodLl = (LinearLayout) finder.castView(view,  R.id.m_good_ll, "field 'mGoodLl'");
    view = finder.findRequiredView(source, R.id.m_comment_lv, "field 'mCommentLv'");
    target.mCommentLv = (ListViewForScrollView) finder.castView(view,  R.id.m_comment_lv, "field 'mCommentLv'");
    view = finder.findRequiredView(source, R.id.item_ll, "field 'mItemsLl'");
    target.mItemsLl = (LinearLayout) finder.castView(view,  R.id.item_ll, "field 'mItemsLl'");
    view = finder.findRequiredView(source, R.id.m_bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = (LinearLayout) finder.castView(view,  R.id.m_bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    target.mPicGv = (GridViewForScrollView) finder.castView(view,  R.id.m_pic_gv, "field 'mPicGv'");
    // partLine is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_comment_rl, "field 'mCommentRl'");
    target.mCommentRl = (RelativeLayout) finder.castView(view,  R.id.m_comment_rl, "field 'mCommentRl'");
    return unbinder;
  }

  /**
   * This method is protected, so a subclass can override it to supply its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one holder and undoes bind for it. After the first unbind the target reference is
   * dropped.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.adapter.NearbyDiaryAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned. Any field added to bind must also be cleared here, or
     * the holder keeps that view alive.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mNameTv = null;
      target.mStatusTv = null;
      target.mTimeTv = null;
      target.mNoteTv = null;
      target.mGoodTv = null;
      target.mGoodLl = null;
      target.mCommentLv = null;
      target.mItemsLl = null;
      target.mBottomLl = null;
      target.mPicGv = null;
      target.partLine = null;
      target.mCommentRl = null;
    }
  }
}
