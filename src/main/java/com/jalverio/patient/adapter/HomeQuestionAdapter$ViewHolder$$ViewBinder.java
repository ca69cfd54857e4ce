/*
 * Binds the five views of a question row onto a HomeQuestionAdapter.ViewHolder and returns an
 * unbinder that clears them again. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. The unbinder keeps the target until unbind nulls every
 * field and drops it.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class HomeQuestionAdapter$ViewHolder$$ViewBinder<T extends HomeQuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and its error
    // message reports the quoted field name.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'photoGrid'");
    target.photoGrid = finder.castView(view, R.id.photo_grid, "field 'photoGrid'");
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tvOpenCount'");
    target.tvOpenCount = finder.castView(view, R.id.tv_openCount, "field 'tvOpenCount'");
    view = finder.findRequiredView(source, R.id.tv_answerCount, "field 'tvAnswerCount'");
    target.tvAnswerCount = finder.castView(view, R.id.tv_answerCount, "field 'tvAnswerCount'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeQuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.content = null;
      target.photoGrid = null;
      target.tvOpenCount = null;
      target.tvAnswerCount = null;
      target.money = null;
    }
  }
}
