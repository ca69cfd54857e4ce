/*
 * Wires MineFragment to its inflated layout: bind looks up each view by id in the source, casts it
 * into the fragment's matching field, and attaches a click listener that forwards to onViewClicked
 * for the nine clickable rows. The views that carry listeners are also kept in an InnerUnbinder,
 * which bind returns. Calling its unbind later nulls the fragment's view fields and removes those
 * listeners, and it may be called only once per bind.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MineFragment$$ViewBinder<T extends com.jalverio.patient.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found;
    // subclasses can supply a different unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted description in its message, if the layout has no
    // view with this id, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    // This row is both a field and a click target, so one lookup feeds the cast, the unbinder
    // record and the listener.
    view = finder.findRequiredView(source, R.id.m_head_ll, "field 'mHeadLl' and method 'onViewClicked'");
    target.mHeadLl = finder.castView(view, R.id.m_head_ll, "field 'mHeadLl'");
    unbinder.headLl = view;
    // The debouncing listener drops a click that arrives too soon after another. Every row routes
    // to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_service_phone_ll, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = finder.castView(view, R.id.m_service_phone_ll, "field 'callPhone'");
    unbinder.servicePhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_doctor_tv, "field 'mDoctorTv'");
    target.mDoctorTv = finder.castView(view, R.id.m_doctor_tv, "field 'mDoctorTv'");
    view = finder.findRequiredView(source, R.id.m_jifen_tv, "field 'mJifenTv'");
    target.mJifenTv = finder.castView(view, R.id.m_jifen_tv, "field 'mJifenTv'");
    view = finder.findRequiredView(source, R.id.m_sex_iv, "field 'mSexIv'");
    target.mSexIv = finder.castView(view, R.id.m_sex_iv, "field 'mSexIv'");
    view = finder.findRequiredView(source, R.id.m_age_tv, "field 'mAgeTv'");
    target.mAgeTv = finder.castView(view, R.id.m_age_tv, "field 'mAgeTv'");
    // From here on the rows are click targets only: they get no field on the fragment, and the
    // unbinder reference is the only handle kept for removing their listener.
    view = finder.findRequiredView(source, R.id.m_doctor_ll, "method 'onViewClicked'");
    unbinder.doctorLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_store_ll, "method 'onViewClicked'");
    unbinder.storeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_jifen_ll, "method 'onViewClicked'");
    unbinder.jifenLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_collect_ll, "method 'onViewClicked'");
    unbinder.collectLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_historys_ll, "method 'onViewClicked'");
    unbinder.historysLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_addr_ll, "method 'onViewClicked'");
    unbinder.addrLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_set_ll, "method 'onViewClicked'");
    unbinder.setLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
   * Holds the target plus every view given a listener in bind; those fields are set during bind
   * and read in unbind(T), which dereferences all nine without a null check.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.fragment.MineFragment> implements Unbinder {
    private T target;

    View headLl;

    View servicePhoneLl;

    View doctorLl;

    View storeLl;

    View jifenLl;

    View collectLl;

    View historysLl;

    View addrLl;

    View setLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that clears both kinds of binding: fields on the target are set to null so
     * the fragment stops holding the views, and listeners are removed from the recorded views so
     * they no longer reference the target.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mNameTv = null;
      headLl.setOnClickListener(null);
      target.mHeadLl = null;
      servicePhoneLl.setOnClickListener(null);
      target.callPhone = null;
      target.mDoctorTv = null;
      target.mJifenTv = null;
      target.mSexIv = null;
      target.mAgeTv = null;
      doctorLl.setOnClickListener(null);
      storeLl.setOnClickListener(null);
      jifenLl.setOnClickListener(null);
      collectLl.setOnClickListener(null);
      historysLl.setOnClickListener(null);
      addrLl.setOnClickListener(null);
      setLl.setOnClickListener(null);
    }
  }
}
