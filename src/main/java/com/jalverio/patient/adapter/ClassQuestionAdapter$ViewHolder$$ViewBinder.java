/*
 * Binds six views of a ClassQuestionAdapter.ViewHolder: the question row, its title, the like
 * area, the like count, the time and the indicator image. Each is found by id in the source and
 * stored on the matching field. InnerUnbinder later nulls those same six fields once and then
 * releases the holder.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ClassQuestionAdapter$ViewHolder$$ViewBinder<T extends ClassQuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Obtained through the protected createUnbinder, so subclasses can extend what unbind clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.question_layout, "field 'question_layout'");
    target.question_layout = finder.castView(view, R.id.question_layout, "field 'question_layout'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // No cast is needed because like_layout is declared as a plain View, so any view type with
    // this id is accepted.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassQuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards the single use: after the first call target is null, and any repeat throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.question_layout = null;
      target.title_textView = null;
      target.like_layout = null;
      target.likeCount_textView = null;
      target.time = null;
      target.imageView = null;
    }
  }
}
