/*
 * Binds the three views of a RecipesAdapter1 row holder by resource id and returns an unbinder
 * that nulls them again. bind must run before the fields are used, and unbind may run only once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RecipesAdapter1$ViewHolder$$ViewBinder<T extends RecipesAdapter1.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is declared as a plain View, so the found view is stored without a castView
    // check.
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = (LinearLayout) finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecipesAdapter1.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is nulled after the first unbind clears the three
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.line = null;
      target.mTypeTv = null;
      target.mTypeLl = null;
    }
  }
}
