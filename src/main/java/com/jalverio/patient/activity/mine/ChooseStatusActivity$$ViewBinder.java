/*
 * Wires ChooseStatusActivity's four annotated views to the inflated layout, routes their clicks to
 * onViewClicked and undoes this on unbind. bind finds each required view by id, casts it into the
 * matching field, attaches a debounced click listener that forwards to onViewClicked, and records
 * each clickable view in the InnerUnbinder. unbind removes those listeners through the recorded
 * views and nulls the fields, and a second unbind throws.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChooseStatusActivity$$ViewBinder<T extends ChooseStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title has a field but no listener, so the unbinder does not record it.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Recorded so unbind can detach the listener independently of the activity's field.
    unbinder.backIvView = view;
    // All four listeners call the same onViewClicked, which branches on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_prepare_ll, "field 'mPrepareLl' and method 'onViewClicked'");
    target.mPrepareLl = finder.castView(view, R.id.m_prepare_ll, "field 'mPrepareLl'");
    unbinder.prepareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_pregnant_ll, "field 'mPregnantLl' and method 'onViewClicked'");
    target.mPregnantLl = finder.castView(view, R.id.m_pregnant_ll, "field 'mPregnantLl'");
    unbinder.pregnantLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mother_ll, "field 'mMotherLl' and method 'onViewClicked'");
    target.mMotherLl = finder.castView(view, R.id.m_mother_ll, "field 'mMotherLl'");
    unbinder.motherLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener, for use by unbind.
   */
  protected static class InnerUnbinder<T extends ChooseStatusActivity> implements Unbinder {
    private T target;

    View backIvView;

    View prepareLlView;

    View pregnantLlView;

    View motherLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, using the recorded views, so the
     * activity keeps no view references.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      prepareLlView.setOnClickListener(null);
      target.mPrepareLl = null;
      pregnantLlView.setOnClickListener(null);
      target.mPregnantLl = null;
      motherLlView.setOnClickListener(null);
      target.mMotherLl = null;
    }
  }
}
