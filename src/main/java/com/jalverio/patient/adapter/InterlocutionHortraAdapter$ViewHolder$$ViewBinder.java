/*
 * Binds the three view fields of an InterlocutionHortraAdapter item holder, and returns an
 * Unbinder that nulls them later. The unbinder throws if unbind is called a second time.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class InterlocutionHortraAdapter$ViewHolder$$ViewBinder<T extends InterlocutionHortraAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    target.btn_interlocution_all = finder.castView(view, R.id.btn_interlocution_all, "field 'btn_interlocution_all'");
    view = finder.findRequiredView(source, R.id.line_interlocution_all, "field 'line_interlocution_all'");
    // line_interlocution_all is a plain View, so the found view is assigned without a cast.
    target.line_interlocution_all = view;
    view = finder.findRequiredView(source, R.id.linear_recy_item, "field 'linear_recy_item'");
    target.linear_recy_item = finder.castView(view, R.id.linear_recy_item, "field 'linear_recy_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionHortraAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all three fields, so the holder no longer points at the item's views.
     */
    protected void unbind(T target) {
      target.btn_interlocution_all = null;
      target.line_interlocution_all = null;
      target.linear_recy_item = null;
    }
  }
}
