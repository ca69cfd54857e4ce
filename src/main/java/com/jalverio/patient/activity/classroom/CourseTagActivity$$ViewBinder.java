/*
 * Binds close_imageView and recyclerView of CourseTagActivity. bind finds each id in the source,
 * casts the view to the field's type and writes it directly into the activity's non-private field.
 * The returned unbinder clears both fields. If either id is missing from the layout,
 * findRequiredView fails.
 */
package com.jalverio.patient.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CourseTagActivity$$ViewBinder<T extends CourseTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.close_imageView, "field 'close_imageView'");
    target.close_imageView = finder.castView(view, R.id.close_imageView, "field 'close_imageView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseTagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; after the first call target is nulled, so the activity is
      // no longer referenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.close_imageView = null;
      target.recyclerView = null;
    }
  }
}
