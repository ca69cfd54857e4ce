/*
 * Connects EquipmentDetailsActivity's three TextView fields and its click handler to views found
 * in source, and returns an InnerUnbinder that undoes this. Every lookup is required, so a layout
 * missing any of the six ids fails inside bind. The three clickable views all call the same
 * onViewClicked, which tells them apart by id. The unbinder keeps those views so their listeners
 * can be removed later.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class EquipmentDetailsActivity$$ViewBinder<T extends EquipmentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    EquipmentDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_model_tv, "field 'mModelTv'");
    target.mModelTv = finder.castView(view, R.id.m_model_tv, "field 'mModelTv'");
    view = finder.findRequiredView(source, R.id.m_id_tv, "field 'mIdTv'");
    target.mIdTv = finder.castView(view, R.id.m_id_tv, "field 'mIdTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // Butter Knife's debouncing listener drops a repeat tap that comes before the previous click
    // has finished. This keeps a quick double tap on the cancel button from starting the unbind
    // requests twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_qr_code_ll, "method 'onViewClicked'");
    unbinder.qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cancle_btn, "method 'onViewClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views until unbind clears them; an instance can be
   * used only once.
   */
  protected static class InnerUnbinder<T extends EquipmentDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    View qrCodeView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind fails here and the fields
      // are not cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the bound fields back to null and removes each click listener, so the views no longer
     * reach back into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mModelTv = null;
      target.mIdTv = null;
      backView.setOnClickListener(null);
      qrCodeView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
