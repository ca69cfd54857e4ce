/*
 * ButterKnife binder for MyMovementsActivity. bind finds the title, refresh layout, list and
 * empty-state views in source, casts them into the activity's fields and gives the back view a
 * debounced listener that calls onViewClicked. The returned InnerUnbinder holds the back view so
 * that unbind can null the fields and remove the listener. Unbinding works only once.
 */
package com.jalverio.patient.activity.movements;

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

public class MyMovementsActivity$$ViewBinder<T extends MyMovementsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // castView throws if the view found for this id is not a SmartRefreshLayout, so layout and
    // field types must match.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // The activity has no field for the back view, so the unbinder keeps it to remove the listener
    // on unbind.
    unbinder.backView = view;
    // The debouncing listener ignores a click that follows another before its reset runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return a subclassed unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyMovementsActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; calling it again throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every bound field is set to null and the back view's listener removed, so the views no
     * longer reference the activity through the click callback.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.refreshLayout = null;
      target.listView = null;
      target.nullView = null;

      backView.setOnClickListener(null);
    }
  }
}
