/*
 * Binds GroupManageActivity's title field and routes taps on delete and back_iv to onViewClicked.
 * It returns an unbinder that later detaches both listeners and clears the field.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class GroupManageActivity$$ViewBinder<T extends GroupManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookup throws if title_tv is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // delete has no field; the view is kept only in the unbinder so its listener can be removed
    // later.
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.message.GroupManageActivity> implements Unbinder {
    private T target;

    View deleteView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * mTitleTv is the only field, so only it is nulled; the two click views lose their listeners.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      deleteView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
