/*
 * Binds the six view fields of a LiveKnowledgeAdapter row holder to views found by id in a source
 * view, and returns an unbinder that later sets those same fields back to null. bind looks up each
 * required view through the Finder, casts it to the field's type and stores it on the target. The
 * returned InnerUnbinder keeps the target until its one allowed unbind call.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class LiveKnowledgeAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.patient.adapter.LiveKnowledgeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes the field's name so a failure message names the field; the view is found
    // first and then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_knowledge_wd, "field 'img_knowledge_wd'");
    target.img_knowledge_wd = finder.castView(view, R.id.img_knowledge_wd, "field 'img_knowledge_wd'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.tv_manSize, "field 'tv_manSize'");
    target.tv_manSize = finder.castView(view, R.id.tv_manSize, "field 'tv_manSize'");
    view = finder.findRequiredView(source, R.id.tv_Playback, "field 'tv_Playback'");
    target.tv_Playback = finder.castView(view, R.id.tv_Playback, "field 'tv_Playback'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return its own unbinder, for example one
   * that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.adapter.LiveKnowledgeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind finds it null and
      // throws, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img_knowledge_wd = null;
      target.tv_title = null;
      target.tv_label = null;
      target.tv_manSize = null;
      target.tv_Playback = null;
      target.tv_status = null;
    }
  }
}
