/*
 * Binds MotherClassActivity's view fields and routes clicks on six views to its onViewClicked.
 * bind looks up each id in source, casts and assigns the field views, and wraps each click target
 * in a DebouncingOnClickListener. The InnerUnbinder keeps references to the clickable views, so
 * unbind can remove those listeners as well as null the fields. right_tv is both a field and a
 * click target, while the other five click targets are held only by the unbinder.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherClassActivity$$ViewBinder<T extends com.jalverio.patient.activity.classroom.MotherClassActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitletv'");
    target.mTitletv = finder.castView(view, R.id.title_tv, "field 'mTitletv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the method because this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Stored on the unbinder so its listener can be removed later, apart from the activity field
    // that unbind nulls.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any debounced
    // view until the main thread runs its posted re-enable, so a double tap opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    // back_iv and the ids after it have no fields; the unbinder reference is the only handle kept
    // to them.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_class_ll, "method 'onViewClicked'");
    unbinder.myClassLlView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_play_ll, "method 'onViewClicked'");
    unbinder.noPlayLlView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.play_ll, "method 'onViewClicked'");
    unbinder.playLlView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.class_ll, "method 'onViewClicked'");
    unbinder.classLlView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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

  /**
   * Each View field is set in bind and read by unbind to detach that view's listener.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.classroom.MotherClassActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    View myClassLlView;

    View noPlayLlView;

    View playLlView;

    View classLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each listener stops the views from calling into the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mTitletv = null;
      target.refreshLayout = null;
      target.listview = null;
      target.scrollView = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.mBackgroudLl = null;
      backIvView.setOnClickListener(null);
      myClassLlView.setOnClickListener(null);
      noPlayLlView.setOnClickListener(null);
      playLlView.setOnClickListener(null);
      classLlView.setOnClickListener(null);
    }
  }
}
