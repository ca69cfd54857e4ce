/*
 * Fills the four view fields of an OrderFragment from its layout and clears them again. bind looks
 * up each required view by id in source, casts it to the field's type and assigns it, then returns
 * an InnerUnbinder that holds the fragment. Calling unbind on that object sets the same four
 * fields back to null, and it may be called only once.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class OrderFragment$$ViewBinder<T extends com.jalverio.patient.fragment.OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView and castView raise an error when the id is absent or the
    // view has another type, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.m_order_lv, "field 'mOrderLv'");
    target.mOrderLv = (ListView) finder.castView(view, R.id.m_order_lv, "field 'mOrderLv'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.fragment.OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard relies on target being nulled below, so a second unbind call throws instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and arms the guard above.
      target = null;
    }

    /**
     * Protected and separate from the final unbind(), so a subclass can clear further fields while
     * the once-only check stays in place.
     */
    protected void unbind(T target) {
      target.mOrderLv = null;
      target.refreshLayout = null;
      target.loading = null;
      target.mEmptyTv = null;
    }
  }
}
