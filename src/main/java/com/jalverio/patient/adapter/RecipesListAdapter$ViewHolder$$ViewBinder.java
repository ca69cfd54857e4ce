/*
 * Binds the four views of a RecipesListAdapter row holder, three TextViews and one ImageView, by
 * resource id and returns an unbinder that nulls them again. bind must complete before getView
 * reads the holder fields.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RecipesListAdapter$ViewHolder$$ViewBinder<T extends RecipesListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description when the id is missing from source, and
    // castView checks that the found view has the field's type.
    view = (View) finder.findRequiredView(source, R.id.tv_tasteName, "field 'tv_tasteName'");
    target.tv_tasteName = (TextView) finder.castView(view, R.id.tv_tasteName, "field 'tv_tasteName'");
    view = (View) finder.findRequiredView(source, R.id.tv_recipeName, "field 'tv_recipeName'");
    target.tv_recipeName = (TextView) finder.castView(view, R.id.tv_recipeName, "field 'tv_recipeName'");
    view = (View) finder.findRequiredView(source, R.id.img_course, "field 'img_course'");
    target.img_course = (ImageView) finder.castView(view, R.id.img_course, "field 'img_course'");
    view = (View) finder.findRequiredView(source, R.id.tv_sh, "field 'tv_sh'");
    target.tv_sh = (TextView) finder.castView(view, R.id.tv_sh, "field 'tv_sh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecipesListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws because target is cleared right after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all four fields that bind set, releasing the holder's references to the row views.
     */
    protected void unbind(T target) {
      target.tv_tasteName = null;
      target.tv_recipeName = null;
      target.img_course = null;
      target.tv_sh = null;
    }
  }
}
