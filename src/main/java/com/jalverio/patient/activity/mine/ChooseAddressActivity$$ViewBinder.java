/*
 * Wires ChooseAddressActivity's annotated fields and click handlers to the inflated layout, and
 * undoes that wiring on unbind. bind looks up each required view by id, casts and stores it in the
 * activity's field, and attaches debounced click listeners that forward to onViewClicked. It also
 * attaches an item-click listener that passes the row position to OnItemsClick. Views that
 * received listeners are kept in an InnerUnbinder so unbind can detach them and null the fields,
 * and unbind may run only once.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent; the description text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    unbinder.rightTvView = view;
    // The debouncing listener drops rapid repeated taps, so the handler is not entered twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv' and method 'OnItemsClick'");
    target.mAddressLv = finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    unbinder.addressLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and id are dropped.
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refreshLayout, "field 'refreshPtr'");
    // back_iv has no field in the activity; only its click listener is bound.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAddressActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View addressLvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes listeners through the stored views and nulls the fields so the activity no longer
     * holds view references.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      ((AdapterView<?>) addressLvView).setOnItemClickListener(null);
      target.mAddressLv = null;
      target.refreshPtr = null;
      backIvView.setOnClickListener(null);
    }
  }
}
