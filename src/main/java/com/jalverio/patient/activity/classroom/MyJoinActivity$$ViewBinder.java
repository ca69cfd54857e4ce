/*
 * Connects MyJoinActivity's view fields and back-button handler to a laid-out view tree, and
 * undoes that connection later. bind looks up each required view by id through the Finder and
 * casts it into the matching field. It then attaches a debounced click listener to the back button
 * that calls onViewClicked. The returned InnerUnbinder keeps that button so unbind can detach its
 * listener.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MyJoinActivity$$ViewBinder<T extends MyJoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field or method in the error raised if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.reflash, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.reflash, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyJoinActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener this view received in bind.
     */
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.mTitleTv = null;
      target.refreshLayout = null;
      target.noView = null;

      // The listener is removed so the button no longer calls onViewClicked on the released
      // activity.
      backIvView.setOnClickListener(null);
    }
  }
}
