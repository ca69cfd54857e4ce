/*
 * Binds the four views of a live-course row onto a HonmeLiveAdapter.ViewHolder and hands back an
 * unbinder that clears them. Each id is looked up in the source, cast to the field's type and
 * stored on the target. unbind nulls all four fields and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class HonmeLiveAdapter$ViewHolder$$ViewBinder<T extends HonmeLiveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail at bind time, naming the field in its message,
    // rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.img_course, "field 'img_course'");
    target.img_course = finder.castView(view, R.id.img_course, "field 'img_course'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_course_status, "field 'tv_course_status'");
    target.tv_course_status = finder.castView(view, R.id.tv_course_status, "field 'tv_course_status'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass can return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HonmeLiveAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img_course = null;
      target.tv_course_name = null;
      target.tv_course_time = null;
      target.tv_course_status = null;
    }
  }
}
