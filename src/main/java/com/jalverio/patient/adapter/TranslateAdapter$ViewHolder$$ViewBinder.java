/*
 * Binds the five view fields of a TranslateAdapter row holder (avatar, name, price, content and
 * time remark) to views in a row. It returns an Unbinder that sets each field back to null. bind
 * runs the lookups in field order, and the unbinder keeps the holder only until its first unbind.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class TranslateAdapter$ViewHolder$$ViewBinder<T extends TranslateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup. When the id is missing or the view is not the field's type, the
    // quoted field name appears in the raised error, and the remaining fields stay unset.
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tv_Price'");
    target.tv_Price = finder.castView(view, R.id.tv_Price, "field 'tv_Price'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'tv_time_remark'");
    target.tv_time_remark = finder.castView(view, R.id.tv_time_remark, "field 'tv_time_remark'");
    return unbinder;
  }

  /** Creates an unbinder for the given target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TranslateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this hook to clear more fields. The final unbind above stops it from
     * running a second time.
     */
    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.tv_Price = null;
      target.tv_contont = null;
      target.tv_time_remark = null;
    }
  }
}
