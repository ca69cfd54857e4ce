/*
 * Binds the eight view fields of the reply-row holder to views looked up by id in an inflated row,
 * and returns an unbinder that nulls them again. bind creates the unbinder first, then for each id
 * calls findRequiredView and castView; the quoted field description is what the error names if an
 * id is absent or the widget has another type. The returned InnerUnbinder keeps a reference to the
 * holder until unbind is called, which may happen only once.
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

public class InterlocutionTranslateAdapter$ViewHolder$$ViewBinder<T extends InterlocutionTranslateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it wraps the holder even though no field is
    // assigned yet.
    InterlocutionTranslateAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_Head_pl, "field 'img_Head_pl'");
    target.img_Head_pl = finder.castView(view, R.id.img_Head_pl, "field 'img_Head_pl'");
    view = finder.findRequiredView(source, R.id.tv_name_pl, "field 'tv_name_pl'");
    target.tv_name_pl = finder.castView(view, R.id.tv_name_pl, "field 'tv_name_pl'");
    view = finder.findRequiredView(source, R.id.tv_dz_size, "field 'tv_dz_size'");
    target.tv_dz_size = finder.castView(view, R.id.tv_dz_size, "field 'tv_dz_size'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.tv_time_pl, "field 'tv_time_pl'");
    target.tv_time_pl = finder.castView(view, R.id.tv_time_pl, "field 'tv_time_pl'");
    view = finder.findRequiredView(source, R.id.tv_hf_pl, "field 'tv_hf_pl'");
    target.tv_hf_pl = finder.castView(view, R.id.tv_hf_pl, "field 'tv_hf_pl'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.linear_dz, "field 'linear_dz'");
    target.linear_dz = finder.castView(view, R.id.linear_dz, "field 'linear_dz'");
    return unbinder;
  }

  /**
   * Factory that bind calls; protected so a subclass can return its own InnerUnbinder that clears
   * further fields.
   */
  protected InterlocutionTranslateAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new InterlocutionTranslateAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionTranslateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so a second call fails here instead of
      // clearing a holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields bind assigned, releasing the row's views from the holder.
     */
    protected void unbind(T target) {
      target.img_Head_pl = null;
      target.tv_name_pl = null;
      target.tv_dz_size = null;
      target.tv_contont = null;
      target.tv_time_pl = null;
      target.tv_hf_pl = null;
      target.img_dz = null;
      target.linear_dz = null;
    }
  }
}
