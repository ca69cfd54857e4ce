/*
 * Binds ExpressionListFragment's grid from the fragment's inflated view. bind finds image_grid as
 * a required view, casts it into imageGrid and returns an InnerUnbinder. That unbinder's unbind
 * nulls imageGrid once and throws IllegalStateException on a repeat call.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ExpressionListFragment$$ViewBinder<T extends ExpressionListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Here source is the view passed to ButterKnife.bind in onCreateView, so the lookup searches
    // that layout.
    view = finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.image_grid, "field 'imageGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExpressionListFragment> implements Unbinder {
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

    protected void unbind(T target) {
      // Leaves imageGrid null, so the fragment must not touch the grid after unbinding.
      target.imageGrid = null;
    }
  }
}
