/*
 * Binds MineDiaryFragment's diary list, pull-to-refresh frame, record layout, scroll view and
 * loading layout from a source by resource id. No listeners are attached, so the unbinder only
 * nulls those five fields. A second unbind throws.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MineDiaryFragment$$ViewBinder<T extends MineDiaryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.diary_lv, "field 'mDiaryLv'");
    target.mDiaryLv = finder.castView(view, R.id.diary_lv, "field 'mDiaryLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_record_tv, "field 'mRecordLl'");
    // The mRecordLl field is bound from the m_record_tv id, and that view is cast to the field's
    // LinearLayout type.
    target.mRecordLl = finder.castView(view, R.id.m_record_tv, "field 'mRecordLl'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineDiaryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call fails.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only references are dropped; the views themselves are left untouched.
     */
    protected void unbind(T target) {
      target.mDiaryLv = null;
      target.refreshPtr = null;
      target.mRecordLl = null;
      target.scrollView = null;
      target.loading = null;
    }
  }
}
