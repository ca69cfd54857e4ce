/*
 * Binds the fourteen views of one reply row to the matching fields of
 * InterlocutionDetailsAdapter.ViewHolder, and returns an unbinder that sets those same fields back
 * to null. ButterKnife reaches this class when the holder calls ButterKnife.bind, and the Finder
 * looks up each id under the given source view.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class InterlocutionDetailsAdapter$ViewHolder$$ViewBinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it can be returned once every field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind when the id is missing from the inflated row, and the quoted
    // field name goes into that error; castView then assigns the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.linear_dz, "field 'linear_dz'");
    target.linear_dz = finder.castView(view, R.id.linear_dz, "field 'linear_dz'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The field name differs from its id here: R.id.m_company_tv fills mCompanyNameTv, and the
    // message text names the field.
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.m_company_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.Relative_meaia, "field 'Relative_meaia'");
    target.Relative_meaia = finder.castView(view, R.id.Relative_meaia, "field 'Relative_meaia'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'tv_countReply'");
    target.tv_countReply = finder.castView(view, R.id.tv_countReply, "field 'tv_countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'tv_countLike'");
    target.tv_countLike = finder.castView(view, R.id.tv_countLike, "field 'tv_countLike'");
    view = finder.findRequiredView(source, R.id.tv_media_t, "field 'tv_media_t'");
    target.tv_media_t = finder.castView(view, R.id.tv_media_t, "field 'tv_media_t'");
    view = finder.findRequiredView(source, R.id.tv_mediaPlay_status, "field 'tv_mediaPlay_status'");
    target.tv_mediaPlay_status = finder.castView(view, R.id.tv_mediaPlay_status, "field 'tv_mediaPlay_status'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.Relative_meaia_begin, "field 'Relative_meaia_begin'");
    target.Relative_meaia_begin = finder.castView(view, R.id.Relative_meaia_begin, "field 'Relative_meaia_begin'");
    view = finder.findRequiredView(source, R.id.img_mediaStutas, "field 'img_mediaStutas'");
    target.img_mediaStutas = finder.castView(view, R.id.img_mediaStutas, "field 'img_mediaStutas'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind is called, then drops it, so each unbinder works only
   * once.
   */
  protected static class InnerUnbinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of failing quietly, because target is already null
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target releases the holder and arms the guard above.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so after unbinding the holder keeps no view
     * references.
     */
    protected void unbind(T target) {
      target.linear_dz = null;
      target.tv_time = null;
      target.tv_name = null;
      target.mCompanyNameTv = null;
      target.img_Head = null;
      target.Relative_meaia = null;
      target.img_dz = null;
      target.tv_countReply = null;
      target.tv_countLike = null;
      target.tv_media_t = null;
      target.tv_mediaPlay_status = null;
      target.progressBar = null;
      target.Relative_meaia_begin = null;
      target.img_mediaStutas = null;
    }
  }
}
