/*
 * Connects DataFragment to its layout. bind looks up the record list view in the given source,
 * casts it into the fragment's mRecordLv field and returns an unbinder; the unbinder's first
 * unbind call nulls that field again, and any later call throws IllegalStateException.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.m_record_lv, "field 'mRecordLv'");
    target.mRecordLv = finder.castView(view, R.id.m_record_lv, "field 'mRecordLv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DataFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecordLv = null;
    }
  }
}
