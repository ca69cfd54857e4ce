/*
 * Binds QuestionnaireSurveyDialog's image and two buttons by id and routes a click on any of them
 * to the dialog's single onViewClicked method. It passes the clicked view along, so the dialog can
 * branch on its id. The returned unbinder keeps all three views so unbind can detach their
 * listeners and clear the target's fields.
 */
package com.jalverio.patient.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.patient.R;

public class QuestionnaireSurveyDialog$$ViewBinder<T extends QuestionnaireSurveyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails, rather than yielding null, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.sdvIcon, "field 'sdvIcon' and method 'onViewClicked'");
    target.sdvIcon = finder.castView(view, R.id.sdvIcon, "field 'sdvIcon'");
    unbinder.sdvIconView = view;
    // All three listeners forward the clicked view itself, so onViewClicked tells them apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGoto, "field 'btnGoto' and method 'onViewClicked'");
    target.btnGoto = finder.castView(view, R.id.btnGoto, "field 'btnGoto'");
    unbinder.btnGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    unbinder.btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QuestionnaireSurveyDialog> implements Unbinder {
    private T target;

    View sdvIconView;

    View btnGotoView;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is set to null after the first run, so a repeat
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are cleared, so the views keep no reference to the
     * target through their click handlers.
     */
    protected void unbind(T target) {
      sdvIconView.setOnClickListener(null);
      target.sdvIcon = null;
      btnGotoView.setOnClickListener(null);
      target.btnGoto = null;
      btnCloseView.setOnClickListener(null);
      target.btnClose = null;
    }
  }
}
