/*
 * Binds the four view fields that NearbyDiaryFragment reads to views found by id in the source,
 * and returns an unbinder that sets them back to null. bind must run before the fragment touches
 * those fields, and the returned unbinder holds the target until unbind is called once.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NearbyDiaryFragment$$ViewBinder<T extends NearbyDiaryFragment> implements ViewBinder<T> {
  /**
   * Each field is found as a required view and then cast to the field's declared type; mRecordLl
   * takes the view whose id is m_record_tv, matching the fragment's annotation.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_nearby_lv, "field 'mNearbyLv'");
    target.mNearbyLv = finder.castView(view, R.id.m_nearby_lv, "field 'mNearbyLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_record_tv, "field 'mRecordLl'");
    target.mRecordLl = finder.castView(view, R.id.m_record_tv, "field 'mRecordLl'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NearbyDiaryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind set; it is protected so a subclass can clear more.
     */
    protected void unbind(T target) {
      target.mNearbyLv = null;
      target.refreshPtr = null;
      target.mRecordLl = null;
      target.loading = null;
    }
  }
}
