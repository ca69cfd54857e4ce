/*
 * Fills the five view fields of a compact diary row holder and returns an unbinder that clears
 * them again. Each field is found by id with findRequiredView and cast through castView, which
 * throws on a missing view or a wrong type. The unbinder captures the same target and may unbind
 * only once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class NearbyDiaryHomeAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.patient.adapter.NearbyDiaryHomeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds the target whose fields are assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // Each pair finds a required view and casts it, with the quoted field description used in any
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = (TextView) finder.castView(view,  R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view,  R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_Nicname, "field 'tv_Nicname'");
    target.tv_Nicname = (TextView) finder.castView(view,  R.id.tv_Nicname, "field 'tv_Nicname'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'm_pic_gv'");
    target.m_pic_gv = (GridViewForScrollView) finder.castView(view,  R.id.m_pic_gv, "field 'm_pic_gv'");
    view = finder.findRequiredView(source, R.id.linear_Diary, "field 'linear_Diary'");
    target.linear_Diary = (LinearLayout) finder.castView(view,  R.id.linear_Diary, "field 'linear_Diary'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.adapter.NearbyDiaryHomeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set. A new field must be added to both places.
     */
    protected void unbind(T target) {
      target.tv_contont = null;
      target.tv_time = null;
      target.tv_Nicname = null;
      target.m_pic_gv = null;
      target.linear_Diary = null;
    }
  }
}
