/*
 * Wires CreateGroupActivity's views to its fields and click handler. bind looks up each view by
 * id, casts it into the activity's field, and gives the back and create views debounced listeners
 * that both call onViewClicked. The returned InnerUnbinder keeps those two views so that unbind
 * can later remove their listeners and null the fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on create_group starts a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_group, "method 'onViewClicked'");
    unbinder.createGroup = view;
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
   * Holds the target and the two views that carry listeners; nulling target after the first unbind
   * marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CreateGroupActivity> implements Unbinder {
    private T target;

    View backIv;

    View createGroup;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.groupName = null;
      backIv.setOnClickListener(null);
      createGroup.setOnClickListener(null);
    }
  }
}
