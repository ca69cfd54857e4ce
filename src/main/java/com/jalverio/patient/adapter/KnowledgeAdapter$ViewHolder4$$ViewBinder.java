/*
 * Binds the seven view fields of KnowledgeAdapter's three-picture article holder, title, three
 * images, site, time and share area, to views found by id in the inflated row. bind makes the
 * unbinder first and then pairs findRequiredView with castView for every id, using the quoted
 * field name in any error. The returned unbinder clears the seven fields once.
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

public class KnowledgeAdapter$ViewHolder4$$ViewBinder<T extends KnowledgeAdapter.ViewHolder4> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    KnowledgeAdapter$ViewHolder4$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The left, middle and right images receive images 0, 1 and 2 of the article in
    // KnowledgeAdapter.
    view = finder.findRequiredView(source, R.id.m_left_pic_iv, "field 'mLeftPicIv'");
    target.mLeftPicIv = finder.castView(view, R.id.m_left_pic_iv, "field 'mLeftPicIv'");
    view = finder.findRequiredView(source, R.id.m_mid_pic_iv, "field 'mMidPicIv'");
    target.mMidPicIv = finder.castView(view, R.id.m_mid_pic_iv, "field 'mMidPicIv'");
    view = finder.findRequiredView(source, R.id.m_right_pic_iv, "field 'mRightPicIv'");
    target.mRightPicIv = finder.castView(view, R.id.m_right_pic_iv, "field 'mRightPicIv'");
    view = finder.findRequiredView(source, R.id.m_site_tv, "field 'mSiteTv'");
    target.mSiteTv = finder.castView(view, R.id.m_site_tv, "field 'mSiteTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_share_ll, "field 'mShareLl'");
    target.mShareLl = finder.castView(view, R.id.m_share_ll, "field 'mShareLl'");
    return unbinder;
  }

  protected KnowledgeAdapter$ViewHolder4$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new KnowledgeAdapter$ViewHolder4$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KnowledgeAdapter.ViewHolder4> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases all seven views bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mLeftPicIv = null;
      target.mMidPicIv = null;
      target.mRightPicIv = null;
      target.mSiteTv = null;
      target.mTimeTv = null;
      target.mShareLl = null;
    }
  }
}
