/*
 * Connects HealthVideoActivity's title, refresh layout, list and empty-state fields, plus the
 * back-button click, to views found in source. bind returns an InnerUnbinder that undoes this.
 * Every lookup is required, and castView checks each view's type against its field. A layout
 * missing one of these ids, or holding the wrong widget type, fails during bind. The back view is
 * the only clickable view, so it is the only one the unbinder needs to keep.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthVideoActivity$$ViewBinder<T extends HealthVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the back view can be stored on it once its listener is
    // attached.
    HealthVideoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // back_iv has no field in the activity; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has
    // finished, so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the back view so unbind can clear the fields and remove the listener.
   */
  protected static class InnerUnbinder<T extends HealthVideoActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets all four bound fields back to null and removes the back view's listener, which leaves
     * no reference from the views to the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.refreshLayout = null;
      target.list = null;
      target.nullView = null;
      backView.setOnClickListener(null);
    }
  }
}
