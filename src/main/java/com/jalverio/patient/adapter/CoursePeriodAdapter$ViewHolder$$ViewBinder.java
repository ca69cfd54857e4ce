/*
 * Binds the five view fields of a CoursePeriodAdapter.ViewHolder to views found by id in a source,
 * and returns an Unbinder that clears them again. bind looks up each required view through the
 * Finder, casts it to the field's type and assigns it. The InnerUnbinder keeps the holder until
 * unbind nulls the same five fields and drops its own reference.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CoursePeriodAdapter$ViewHolder$$ViewBinder<T extends CoursePeriodAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    // castView converts the found view to the declared field type, here LinearLayout for layout.
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    return unbinder;
  }

  /**
   * Kept as a protected step so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoursePeriodAdapter.ViewHolder>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind assigned. A subclass overriding this would also get
     * the double-call guard above.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.delete_layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.time_textView = null;
    }
  }
}
