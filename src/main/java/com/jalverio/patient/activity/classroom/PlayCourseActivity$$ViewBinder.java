/*
 * Connects PlayCourseActivity's view fields and both click handlers to a laid-out view tree, and
 * later undoes it. bind finds each required view by id through the Finder and casts it into its
 * field. It gives right_tv and back_iv debounced listeners that pass the clicked view to
 * onViewClicked, whose switch on the id either finishes or opens the filter dialog. InnerUnbinder
 * keeps both clickable views so unbind can detach their listeners after nulling the fields.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class PlayCourseActivity$$ViewBinder<T extends PlayCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // right_tv is both a field and a click target, so one lookup serves the cast and the listener.
    // The description names both in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is forwarded so the shared handler can tell the two buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends PlayCourseActivity> implements Unbinder {
    private T target;

    /**
     * Held only to clear the listeners in unbind; back_iv has no field of its own in the activity.
     */
    View rightTvView;
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;

      // Listeners are removed so neither view calls back into the released activity.
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
