/*
 * Binds the ten views of a HelpAdapter question row by id onto the holder's fields and returns an
 * unbinder that clears them. Each lookup is required, so a layout missing any of these ids makes
 * bind fail at the first missing one. The unbinder holds the same holder until unbind is called
 * once.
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
import com.personal.baseutils.widget.GridViewForScrollView;

public class HelpAdapter$ViewHolder$$ViewBinder<T extends HelpAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, so it refers to the holder that the assignments below fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the failure message when the id is absent.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    // castView casts to the field's declared grid type, so the layout's view at this id must be of
    // that type.
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    target.mPicGv = finder.castView(view, R.id.m_pic_gv, "field 'mPicGv'");
    view = finder.findRequiredView(source, R.id.m_answer_tv, "field 'mAnswerTv'");
    target.mAnswerTv = finder.castView(view, R.id.m_answer_tv, "field 'mAnswerTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    // root is the view that later receives the row click handler in HelpAdapter.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HelpAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is nulled below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all ten fields in the order that bind assigned them.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mStatusTv = null;
      target.mNameTv = null;
      target.mTimeTv = null;
      target.mMonthTv = null;
      target.mContentTv = null;
      target.mPicGv = null;
      target.mAnswerTv = null;
      target.mPicIv = null;
      target.root = null;
    }
  }
}
