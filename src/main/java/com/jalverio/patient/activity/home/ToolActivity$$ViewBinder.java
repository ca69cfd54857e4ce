/*
 * Binds ToolActivity's views and routes their events to its handlers. bind assigns the back
 * button, title and grid fields. Back-button clicks go through a debouncing listener to
 * onViewClicked, and grid item clicks go to onItemClik with the item position. The unbinder keeps
 * the two views that carry listeners, so unbind can detach those listeners before nulling the
 * fields; a second unbind throws.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ToolActivity$$ViewBinder<T extends ToolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // Stored so that unbind can remove the click listener from this view.
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_choose_gv, "field 'mChooseGv' and method 'onItemClik'");
    target.mChooseGv = finder.castView(view, R.id.m_choose_gv, "field 'mChooseGv'");
    unbinder.chooseGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded; the parent, view and id are dropped.
        target.onItemClik(p2);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ToolActivity> implements Unbinder {
    private T target;

    View backIvView;

    View chooseGvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Detaching the listeners stops later events from reaching the activity after unbinding.
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      ((AdapterView<?>) chooseGvView).setOnItemClickListener(null);
      target.mChooseGv = null;
    }
  }
}
