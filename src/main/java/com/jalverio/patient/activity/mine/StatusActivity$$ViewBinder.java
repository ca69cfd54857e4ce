/*
 * Wires StatusActivity's views. bind looks up the title, status image and date label by id and
 * stores them in the activity's fields. It gives the back, date row, change and right buttons a
 * debouncing click listener that forwards to onViewClicked. Those four views are kept in
 * InnerUnbinder so that unbind can clear the fields and listeners exactly once.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class StatusActivity$$ViewBinder<T extends StatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the id is missing from the source; the quoted description names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.m_pregnant_tv, "field 'mPregnantTv'");
    target.mPregnantTv = finder.castView(view, R.id.m_pregnant_tv, "field 'mPregnantTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // All four listeners call the same onViewClicked, which branches on the clicked view's id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_pregnant_ll, "method 'onViewClicked'");
    unbinder.pregnantLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_change_tv, "method 'onViewClicked'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return an unbinder that tracks further views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus every view that received a listener, since unbind runs long after bind
   * has returned.
   */
  protected static class InnerUnbinder<T extends StatusActivity> implements Unbinder {
    private T target;

    View changeView;

    View backView;

    View pregnantLlView;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so calling unbind twice throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields and removes all four click listeners so the views stop calling
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mStatusIv = null;
      target.mPregnantTv = null;
      backView.setOnClickListener(null);
      pregnantLlView.setOnClickListener(null);
      changeView.setOnClickListener(null);
      rightView.setOnClickListener(null);
    }
  }
}
