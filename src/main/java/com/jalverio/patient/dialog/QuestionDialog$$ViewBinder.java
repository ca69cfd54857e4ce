/*
 * Binds the question dialog's seven view fields to views looked up by id in a source, and clears
 * them again on unbind. bind finds each required view with the Finder, casts it to the field's
 * declared type, stores it on the target, and then returns an InnerUnbinder that holds that
 * target. Calling unbind nulls every bound field and drops the target reference, so a second call
 * throws IllegalStateException.
 */
package com.jalverio.patient.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class QuestionDialog$$ViewBinder<T extends QuestionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these seven ids makes bind throw, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    target.selected_recyclerView = finder.castView(view, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    view = finder.findRequiredView(source, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    target.wait_recyclerView = finder.castView(view, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.select_show, "field 'selectShow'");
    target.selectShow = finder.castView(view, R.id.select_show, "field 'selectShow'");
    view = finder.findRequiredView(source, R.id.unselect_show, "field 'unselectShow'");
    target.unselectShow = finder.castView(view, R.id.unselect_show, "field 'unselectShow'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder return its own unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a repeated unbind fails
      // fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_imageView = null;
      target.selected_recyclerView = null;
      target.wait_recyclerView = null;
      target.goods_gridView = null;
      target.selectShow = null;
      target.unselectShow = null;
      target.nullView = null;
    }
  }
}
