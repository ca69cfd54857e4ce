/*
 * Binds AddillnessActivity's annotated fields and click handler to views in its layout, then
 * undoes that binding. bind looks up each required view by id, casts it into the target's field
 * and gives the clickable ones a debouncing listener that forwards to onClickView. The views that
 * got listeners are kept in an InnerUnbinder, so unbind can detach them and null the fields. The
 * returned unbinder may be used only once.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class AddillnessActivity$$ViewBinder<T extends AddillnessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onClickView'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // Kept so unbind can later remove the listener, even after target.time is cleared.
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // back_iv has no field on the activity; the unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClickView'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_photo, "method 'onClickView'");
    unbinder.addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddillnessActivity> implements Unbinder {
    View timeView;

    View backIvView;

    View addPhotoView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the saved views and nulls each bound field of the activity.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      timeView.setOnClickListener(null);
      target.time = null;
      target.gridView = null;
      backIvView.setOnClickListener(null);
      addPhotoView.setOnClickListener(null);
    }
  }
}
