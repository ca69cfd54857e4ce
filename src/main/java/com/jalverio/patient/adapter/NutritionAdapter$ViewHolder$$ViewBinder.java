/*
 * Binds the three text views of a NutritionAdapter.ViewHolder by resource id for ButterKnife. It
 * returns an InnerUnbinder whose single allowed unbind call sets those fields back to null.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class NutritionAdapter$ViewHolder$$ViewBinder<T extends NutritionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    // The id m_quality_tv backs the field mQuantityTv; this id must match both the layout and the
    // holder's annotation.
    view = finder.findRequiredView(source, R.id.m_quality_tv, "field 'mQuantityTv'");
    target.mQuantityTv = finder.castView(view, R.id.m_quality_tv, "field 'mQuantityTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NutritionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call, since the first call sets target to null after clearing the
      // fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTypeTv = null;
      target.mNameTv = null;
      target.mQuantityTv = null;
    }
  }
}
