/*
 * Connects HelpFragment to its layout. bind fetches the question list, the pull-to-refresh frame
 * and the scroll view as required views and casts each into its field. The returned unbinder nulls
 * those three fields once; calling unbind again throws IllegalStateException because target was
 * already set to null.
 */
package com.jalverio.patient.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing from source, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.m_help_lv, "field 'mHelpLv'");
    target.mHelpLv = finder.castView(view, R.id.m_help_lv, "field 'mHelpLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HelpFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called only from the final unbind above, after its null check.
     */
    protected void unbind(T target) {
      target.mHelpLv = null;
      target.refreshPtr = null;
      target.scrollView = null;
    }
  }
}
