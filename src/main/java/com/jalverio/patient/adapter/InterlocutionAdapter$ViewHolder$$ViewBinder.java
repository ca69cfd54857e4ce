/*
 * Binds the seven view fields of an InterlocutionAdapter row holder, and returns an Unbinder that
 * clears them later. bind finds each view by resource id through the Finder, casts it to the
 * field's type (TextView, ImageView or LinearLayout) and assigns it to the holder. The returned
 * InnerUnbinder holds the holder until its unbind runs once and nulls every field.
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

public class InterlocutionAdapter$ViewHolder$$ViewBinder<T extends InterlocutionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument of each Finder call names the field for the error raised when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
    target.tv_openCount = finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
    view = finder.findRequiredView(source, R.id.tv_answerCount, "field 'tv_answerCount'");
    target.tv_answerCount = finder.castView(view, R.id.tv_answerCount, "field 'tv_answerCount'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.linear_other, "field 'linear_other'");
    target.linear_other = finder.castView(view, R.id.linear_other, "field 'linear_other'");
    view = finder.findRequiredView(source, R.id.linear_medio, "field 'linear_medio'");
    target.linear_medio = finder.castView(view, R.id.linear_medio, "field 'linear_medio'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so calling unbind twice throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound field back to null, so the holder keeps no reference to the row's views.
     */
    protected void unbind(T target) {
      target.tv_openCount = null;
      target.tv_answerCount = null;
      target.tv_topic = null;
      target.tv_name = null;
      target.img_Head = null;
      target.linear_other = null;
      target.linear_medio = null;
    }
  }
}
