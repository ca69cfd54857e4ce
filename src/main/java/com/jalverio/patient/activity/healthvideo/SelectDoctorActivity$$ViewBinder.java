/*
 * Attaches SelectDoctorActivity's title, both input fields and the confirm button to its layout,
 * and routes clicks on confirm and the back icon to onViewClicked. Missing ids fail in
 * findRequiredView. The returned unbinder keeps the two clickable views so it can detach their
 * listeners and clear the fields.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class SelectDoctorActivity$$ViewBinder<T extends SelectDoctorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_doctor_et, "field 'mDoctorEt'");
    target.mDoctorEt = finder.castView(view, R.id.m_doctor_et, "field 'mDoctorEt'");
    // The confirm button is both a field and a click target, so its view is also stored as
    // sureBtnView.
    view = finder.findRequiredView(source, R.id.m_sure_btn, "field 'mSureBtn' and method 'onViewClicked'");
    target.mSureBtn = finder.castView(view, R.id.m_sure_btn, "field 'mSureBtn'");
    unbinder.sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field, so only this listener and backIvView reference it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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

  protected static class InnerUnbinder<T extends SelectDoctorActivity> implements Unbinder {
    private T target;

    View sureBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if called twice, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field and removes both click listeners, so the views stop calling into the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mMobileEt = null;
      target.mDoctorEt = null;
      sureBtnView.setOnClickListener(null);
      target.mSureBtn = null;
      backIvView.setOnClickListener(null);
    }
  }
}
