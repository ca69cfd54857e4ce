/*
 * Binds SearchActivity to its layout. It assigns the two flow layouts and the search field, then
 * puts debouncing click listeners on the back and search buttons, both forwarding to
 * onViewClicked, which branches on the view id. Neither button has an activity field, so the
 * InnerUnbinder keeps both views to detach their listeners. Unbinding is allowed once.
 */
package com.jalverio.patient.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistoryGv'");
    target.searchHistoryGv = finder.castView(view, R.id.search_history, "field 'searchHistoryGv'");
    view = finder.findRequiredView(source, R.id.search_hot, "field 'searchHotGv'");
    target.searchHotGv = finder.castView(view, R.id.search_hot, "field 'searchHotGv'");
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    // The description names only the method, because this view is bound to a click handler and not
    // to a field.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Stored only so that unbind can remove the listener from this view.
    unbinder.view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
    // Likewise stored for unbind, since the activity has no field for this view.
    unbinder.view2131296782 = view;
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

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View view2131296619;

    View view2131296782;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are cleared and then both stored views lose their listeners, releasing the
     * activity from the views.
     */
    protected void unbind(T target) {
      target.searchHistoryGv = null;
      target.searchHotGv = null;
      target.mSearchEt = null;
      view2131296619.setOnClickListener(null);
      view2131296782.setOnClickListener(null);
    }
  }
}
