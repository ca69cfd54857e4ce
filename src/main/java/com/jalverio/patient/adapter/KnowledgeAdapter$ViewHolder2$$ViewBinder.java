/*
 * Binds the five view fields of KnowledgeAdapter's single-picture article holder, the no-picture
 * set plus one small image, to views found by id in the inflated row. bind makes the unbinder
 * first, then pairs findRequiredView with castView per id, naming the field in any error. The
 * returned unbinder nulls the five fields again, once.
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

public class KnowledgeAdapter$ViewHolder2$$ViewBinder<T extends KnowledgeAdapter.ViewHolder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    KnowledgeAdapter$ViewHolder2$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The only image of this row type; KnowledgeAdapter loads the article's first image into it.
    view = finder.findRequiredView(source, R.id.m_small_pic_iv, "field 'mSmallPicIv'");
    target.mSmallPicIv = finder.castView(view, R.id.m_small_pic_iv, "field 'mSmallPicIv'");
    view = finder.findRequiredView(source, R.id.m_site_tv, "field 'mSiteTv'");
    target.mSiteTv = finder.castView(view, R.id.m_site_tv, "field 'mSiteTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_share_ll, "field 'mShareLl'");
    target.mShareLl = finder.castView(view, R.id.m_share_ll, "field 'mShareLl'");
    return unbinder;
  }

  protected KnowledgeAdapter$ViewHolder2$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new KnowledgeAdapter$ViewHolder2$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KnowledgeAdapter.ViewHolder2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after unbinding, so calling unbind twice throws instead of
      // repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each of the five fields is set back to null.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mSmallPicIv = null;
      target.mSiteTv = null;
      target.mTimeTv = null;
      target.mShareLl = null;
    }
  }
}
