/*
 * Binds the nine views of a MyAnswerAdapter row holder by resource id and later releases them.
 * bind finds each required view in the source, casts it to the holder field's type and assigns it,
 * then returns an InnerUnbinder tied to that holder. Calling unbind on that object nulls every
 * field that bind set. A second unbind throws because the target has already been cleared.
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

public class MyAnswerAdapter$ViewHolder$$ViewBinder<T extends MyAnswerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup, but the caller gets it only if all nine required
    // views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
    target.tv_openCount = finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
    view = finder.findRequiredView(source, R.id.tv_answerCount, "field 'tv_answerCount'");
    target.tv_answerCount = finder.castView(view, R.id.tv_answerCount, "field 'tv_answerCount'");
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_Price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    // The two LinearLayout fields are cast the same way as the text and image views, so a layout
    // element of another type would fail here.
    view = finder.findRequiredView(source, R.id.linear_other, "field 'linear_other'");
    target.linear_other = finder.castView(view, R.id.linear_other, "field 'linear_other'");
    view = finder.findRequiredView(source, R.id.linear_medio, "field 'linear_medio'");
    target.linear_medio = finder.castView(view, R.id.linear_medio, "field 'linear_medio'");
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyAnswerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing makes this check turn any repeat call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, leaving the holder without references to the row's
     * views.
     */
    protected void unbind(T target) {
      target.tv_openCount = null;
      target.tv_answerCount = null;
      target.tvPrice = null;
      target.money = null;
      target.tv_topic = null;
      target.tv_name = null;
      target.img_Head = null;
      target.linear_other = null;
      target.linear_medio = null;
    }
  }
}
