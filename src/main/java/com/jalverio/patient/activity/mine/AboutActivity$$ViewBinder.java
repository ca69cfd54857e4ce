/*
 * Injects AboutActivity's views and click handlers. bind looks each id up in source through the
 * Finder, requires it to exist, casts it into the activity's field, and attaches debouncing
 * listeners that forward to onViewClicked for the phone row and the back button. It returns an
 * InnerUnbinder that keeps the clickable views, so unbind can later detach their listeners and
 * null the fields.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_info_lv, "field 'mInfoLv'");
    target.mInfoLv = finder.castView(view, R.id.m_info_lv, "field 'mInfoLv'");
    // m_phone_ll is both a field and a click target, so the same view is cast into the field, kept
    // in unbinder.phoneView and given the listener.
    view = finder.findRequiredView(source, R.id.m_phone_ll, "field 'mPhoneLl' and method 'onViewClicked'");
    target.mPhoneLl = finder.castView(view, R.id.m_phone_ll, "field 'mPhoneLl'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_version_tv, "field 'version_textView'");
    target.version_textView = finder.castView(view, R.id.m_version_tv, "field 'version_textView'");
    // back_iv has no field on the activity; it is kept only in the unbinder so its listener can be
    // removed later.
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

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View phoneView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only: target is nulled after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every injected field so the activity no longer refers to the views, and removes the
     * listeners from the two kept click views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mInfoLv = null;
      phoneView.setOnClickListener(null);
      target.mPhoneLl = null;
      target.version_textView = null;
      backView.setOnClickListener(null);
    }
  }
}
