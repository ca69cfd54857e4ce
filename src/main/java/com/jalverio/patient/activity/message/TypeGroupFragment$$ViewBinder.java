/*
 * Binds TypeGroupFragment's fields to views in the inflated layout and sends taps on new_list rows
 * to onItemClicked with the tapped position. InnerUnbinder keeps the list view so that unbind can
 * remove the item listener before nulling the four fields. bind and unbind each run at most once
 * per binding.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeGroupFragment$$ViewBinder<T extends com.jalverio.patient.activity.message.TypeGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    // The list is required both as a field and as the source of item clicks; a missing id fails
    // the bind here.
    view = finder.findRequiredView(source, R.id.new_list, "field 'newList' and method 'onItemClicked'");
    target.newList = finder.castView(view, R.id.new_list, "field 'newList'");
    // Stored separately because target.newList is nulled during unbind, and the listener must
    // still be cleared from this view.
    unbinder.newListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the row view and id are dropped, and the fragment
          // resolves the row through groupInfos.
          target.onItemClicked(position);
        }
      });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.message.TypeGroupFragment> implements Unbinder {
    private T target;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind after the target was cleared throws instead of repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target); target = null;
    }

    /**
     * The item listener is removed and the four view fields are nulled, so the list no longer
     * calls into this fragment.
     */
    protected void unbind(T target) {
      target.show = null;
      ((AdapterView<?>) newListView).setOnItemClickListener(null);
      target.newList = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
