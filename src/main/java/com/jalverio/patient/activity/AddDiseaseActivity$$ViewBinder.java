/*
 * ButterKnife binder for AddDiseaseActivity. It looks up each required view by id, casts it into
 * the matching activity field, and attaches debounced click listeners to the save text and back
 * icon that forward to onViewClicked. The returned unbinder keeps those two clickable views so
 * their listeners can be removed later.
 */
package com.jalverio.patient.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class AddDiseaseActivity$$ViewBinder<T extends AddDiseaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The description string names the field and method, so a missing view in the layout produces
    // a readable error from findRequiredView.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    // Kept on the unbinder because unbind must detach this listener. back_iv has no activity
    // field, so the unbinder is the only holder of that view.
    unbinder.rightTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_gv, "field 'mLabelGv'");
    target.mLabelGv = finder.castView(view, R.id.m_label_gv, "field 'mLabelGv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddDiseaseActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently acting on an already-cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes both click listeners, so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mLabelGv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
