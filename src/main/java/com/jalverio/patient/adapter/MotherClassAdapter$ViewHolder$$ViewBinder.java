/*
 * Binds the nine views of a MotherClassAdapter row holder by resource id and later releases them.
 * bind looks up each required view in the source, casts it to the type of the matching holder
 * field and assigns it, then returns an InnerUnbinder tied to that holder. Calling unbind on that
 * object sets every bound field back to null. The unbinder works once: a second call throws
 * because its target has already been cleared.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MotherClassAdapter$ViewHolder$$ViewBinder<T extends MotherClassAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after every lookup
    // succeeds; if a required view is missing, findRequiredView fails and no unbinder reaches the
    // caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon_imageView, "field 'icon'");
    view = finder.findRequiredView(source, R.id.status_textView, "field 'status'");
    target.status = finder.castView(view, R.id.status_textView, "field 'status'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName_textView, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name'");
    target.name = finder.castView(view, R.id.name_textView, "field 'name'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
    target.time = finder.castView(view, R.id.time_textView, "field 'time'");
    // R.id.view is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.unit_textView, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_textView, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.icon_living, "field 'iconLiving'");
    target.iconLiving = finder.castView(view, R.id.icon_living, "field 'iconLiving'");
    view = finder.findRequiredView(source, R.id.m_see_tv, "field 'mSeeTv'");
    target.mSeeTv = finder.castView(view, R.id.m_see_tv, "field 'mSeeTv'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MotherClassAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind single-use, because target is nulled only after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind assigned, so the holder keeps no references to the
     * row's views.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.status = null;
      target.courseName = null;
      target.name = null;
      target.time = null;
      target.view = null;
      target.unitTv = null;
      target.iconLiving = null;
      target.mSeeTv = null;
    }
  }
}
