/*
 * Binds DoctorDetailsActivity's annotated fields and click handler. bind looks up each view by id
 * in source, casts it into the target's field, and routes clicks on the back button, message icon,
 * phone icon and right title text to onViewClicked. Views that carry listeners are also kept in an
 * InnerUnbinder so unbind can detach them later. Each description string names the field or method
 * a view is bound for, so a failed required lookup can say which binding broke.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class DoctorDetailsActivity$$ViewBinder<T extends DoctorDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    // Kept so unbind can clear this listener; right_tv is both a bound field and a click source.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_sex_iv, "field 'mSexIv'");
    target.mSexIv = finder.castView(view, R.id.m_sex_iv, "field 'mSexIv'");
    view = finder.findRequiredView(source, R.id.m_age_tv, "field 'mAgeTv'");
    target.mAgeTv = finder.castView(view, R.id.m_age_tv, "field 'mAgeTv'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_phone_iv, "field 'mPhoneIv' and method 'onViewClicked'");
    target.mPhoneIv = finder.castView(view, R.id.m_phone_iv, "field 'mPhoneIv'");
    unbinder.phoneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_city_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.m_city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.m_hospital_tv, "field 'mHospitalTv'");
    target.mHospitalTv = finder.castView(view, R.id.m_hospital_tv, "field 'mHospitalTv'");
    view = finder.findRequiredView(source, R.id.m_introduce_tv, "field 'mIntroduceTv'");
    target.mIntroduceTv = finder.castView(view, R.id.m_introduce_tv, "field 'mIntroduceTv'");
    // back_iv has no field on the activity, only a click method, so the unbinder holds the only
    // reference to this view.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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
   * Holds the target and every view that was given a listener; target also serves as the bound
   * flag, where null means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends DoctorDetailsActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View messageIvView;

    View phoneIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the four click listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.gallery = null;
      target.mNameTv = null;
      target.mSexIv = null;
      target.mAgeTv = null;
      messageIvView.setOnClickListener(null);
      target.mMessageIv = null;
      phoneIvView.setOnClickListener(null);
      target.mPhoneIv = null;
      target.mCityTv = null;
      target.mHospitalTv = null;
      target.mIntroduceTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
