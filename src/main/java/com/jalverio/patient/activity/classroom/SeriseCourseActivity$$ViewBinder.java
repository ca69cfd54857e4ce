/*
 * Wires SeriseCourseActivity's annotated views to the layout by id and routes clicks on right_tv
 * and back_iv to onViewClicked. Each view is looked up with findRequiredView, so a missing id
 * fails during bind. The two clickable views are also kept on the unbinder, which later clears
 * their listeners and nulls every bound field. bind must finish before the activity's initView
 * runs.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class SeriseCourseActivity$$ViewBinder<T extends SeriseCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");

    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // right_tv is both a field and a click target, so the lookup description names both.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");

    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Kept so unbind can remove the listener even after target.rightTv has been nulled.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");

    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");

    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");

    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");

    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // back_iv has no field, only a click binding, so only the unbinder keeps a reference to it.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SeriseCourseActivity> implements Unbinder {
    private T target;

    /**
     * Held only to detach the click listeners in unbind.
     */
    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      // Listeners are detached so the views no longer call back into the activity once unbound.
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
      backIvView.setOnClickListener(null);
    }
  }
}
