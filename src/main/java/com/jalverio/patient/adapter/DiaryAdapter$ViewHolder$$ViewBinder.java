/*
 * Binds the thirteen view fields of a DiaryAdapter.ViewHolder to views found by id in a source,
 * and returns an Unbinder that clears them again. bind walks the ids in a fixed order, and each
 * lookup fails if its view is missing. InnerUnbinder holds the holder until unbind nulls every
 * bound field and its own reference, after which a repeat call throws.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class DiaryAdapter$ViewHolder$$ViewBinder<T extends DiaryAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
    // mTopSpace and mBottomSpace are declared as plain View, so the found view is assigned
    // directly without castView.
    target.mTopSpace = view;
    view = finder.findRequiredView(source, R.id.bottom_space, "field 'mBottomSpace'");
    target.mBottomSpace = view;
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    // castView converts the found view to the field's declared type, such as TextView here. A view
    // of another type fails with an error naming the field.
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_delete_tv, "field 'mDeleteTv'");
    target.mDeleteTv = finder.castView(view, R.id.m_delete_tv, "field 'mDeleteTv'");
    view = finder.findRequiredView(source, R.id.m_good_tv, "field 'mGoodTv'");
    target.mGoodTv = finder.castView(view, R.id.m_good_tv, "field 'mGoodTv'");
    view = finder.findRequiredView(source, R.id.m_comment_tv, "field 'mCommentTv'");
    target.mCommentTv = finder.castView(view, R.id.m_comment_tv, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.m_camera_iv, "field 'mCameraIv'");
    target.mCameraIv = finder.castView(view, R.id.m_camera_iv, "field 'mCameraIv'");
    view = finder.findRequiredView(source, R.id.detail_ll, "field 'mDetailLl'");
    target.mDetailLl = finder.castView(view, R.id.detail_ll, "field 'mDetailLl'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    // mPicGv is declared as GridViewForScrollView, so the view with id m_pic_gv must be of that
    // type for the cast to succeed.
    target.mPicGv = finder.castView(view, R.id.m_pic_gv, "field 'mPicGv'");
    view = finder.findRequiredView(source, R.id.m_good_iv, "field 'mGoodIv'");
    target.mGoodIv = finder.castView(view, R.id.m_good_iv, "field 'mGoodIv'");
    view = finder.findRequiredView(source, R.id.m_comment_iv, "field 'mCommentIv'");
    target.mCommentIv = finder.castView(view, R.id.m_comment_iv, "field 'mCommentIv'");
    return unbinder;
  }

  /**
   * Kept as a protected step so a subclass can return a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiaryAdapter.ViewHolder>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a second call throw
      // instead of touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all thirteen fields that bind assigned, including the two uncast spacers.
     */
    protected void unbind(T target) {
      target.mTopSpace = null;
      target.mBottomSpace = null;
      target.mMonthTv = null;
      target.mContentTv = null;
      target.mTimeTv = null;
      target.mDeleteTv = null;
      target.mGoodTv = null;
      target.mCommentTv = null;
      target.mCameraIv = null;
      target.mDetailLl = null;
      target.mPicGv = null;
      target.mGoodIv = null;
      target.mCommentIv = null;
    }
  }
}
