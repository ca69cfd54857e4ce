/*
 * Injects AddressActivity's views and click handlers. bind looks each id up in source through the
 * Finder, requires it to exist and casts it into the activity's field. It then gives the add
 * button and the back button debouncing listeners that forward to onViewClicked. The returned
 * InnerUnbinder keeps those two views so unbind can detach their listeners and null every injected
 * field.
 */
package com.jalverio.patient.activity.mine;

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

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv'");
    target.mAddressLv = finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    // null_view is bound as a plain field; the activity later sets it as the ListView's empty
    // view.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // right_tv is both a field and a click target, so the same view is cast into rightTv, kept in
    // unbinder.rightView and given the listener.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field on the activity; it is kept only in the unbinder so its listener can be
    // removed when unbinding.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: target is nulled after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every injected field, including refreshLayout and nullView, and removes the listeners
     * from the two kept click views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAddressLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      backView.setOnClickListener(null);
    }
  }
}
