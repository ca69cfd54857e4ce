/*
 * Binds the three views SeriseCourseFragment reads (the pull-to-refresh layout, the list and the
 * empty-state image) from a view hierarchy onto the fragment's fields. It also returns an unbinder
 * that clears those fields again. bind fills the fields, and the returned InnerUnbinder holds the
 * fragment until unbind is called once.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeriseCourseFragment$$ViewBinder<T extends com.jalverio.patient.activity.classroom.SeriseCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so a layout missing any of these
    // ids stops binding instead of leaving a field null. castView then casts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_imageView, "field 'empty_imageView'");
    target.empty_imageView = finder.castView(view, R.id.empty_imageView, "field 'empty_imageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.classroom.SeriseCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws and each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      target.listview = null;
      target.empty_imageView = null;
    }
  }
}
