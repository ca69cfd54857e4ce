/*
 * Connects MessageDetailActivity's annotated fields and handlers to views in the given source:
 * each required view is looked up by id, cast and stored on the target. The title's right-hand
 * view, the back icon and the list get listeners that forward to onViewClicked or OnItemClick. The
 * returned unbinder keeps the views that got listeners so it can later detach them and clear the
 * target's fields.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.patient.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.rightView = view;
    // A debouncing listener drops a rapid repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_message_lv, "field 'mMessageLv' and method 'OnItemClick'");
    target.mMessageLv = (SwipeMenuListView) finder.castView(view, R.id.m_message_lv, "field 'mMessageLv'");
    unbinder.messageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.noData_layout, "field 'noData_layout'");
    target.noData_layout = (LinearLayout) finder.castView(view, R.id.noData_layout, "field 'noData_layout'");
    // The back icon has no field, so only the unbinder keeps it, for removing its listener later.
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

  protected static class InnerUnbinder<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    View rightView;

    View messageListView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightTv = null;
      ((AdapterView<?>) messageListView).setOnItemClickListener(null);
      target.mMessageLv = null;
      target.noData_layout = null;
      backView.setOnClickListener(null);
    }
  }
}
