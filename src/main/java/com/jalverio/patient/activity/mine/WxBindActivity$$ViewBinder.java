/*
 * Connects each view of the bind-phone layout to its field on a WxBindActivity instance. bind
 * looks up each view by id in the source, casts it and stores it in the activity. For the five
 * clickable views it also installs a debouncing listener that passes the clicked view to
 * onViewClicked. Those five views are kept in the InnerUnbinder that bind returns. Calling its
 * unbind once nulls the activity's fields and detaches the listeners, so bind must run before
 * unbind, and unbind may run only once.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class WxBindActivity$$ViewBinder<T extends WxBindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is not found in the source, so every
    // view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
    target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
    // The unbinder keeps its own reference because unbind nulls the activity's field and then
    // still needs the view to remove this listener.
    unbinder.mClearAccountIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 and line2 are declared as plain View, so they are stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_clear_code_iv, "field 'mClearCodeIv' and method 'onViewClicked'");
    target.mClearCodeIv = finder.castView(view, R.id.m_clear_code_iv, "field 'mClearCodeIv'");
    unbinder.mClearCodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.m_complete_btn, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = finder.castView(view, R.id.m_complete_btn, "field 'mCompleteBtn'");
    unbinder.mCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field on the activity, so the unbinder's reference is the only way to reach
    // it again and clear its listener.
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

  /**
   * This factory can be overridden, so a subclass binder can return an InnerUnbinder of its own
   * with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WxBindActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, so a null target means the bindings are already cleared.
     */
    private T target;

    View mClearAccountIvView;

    View mClearCodeIvView;

    View verifyCodeBtnView;

    View mCompleteBtnView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing fields on an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled and listeners removed view by view. Afterwards every bound field on the
     * activity is null, so code that still reads them throws a NullPointerException.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mMobileEt = null;
      mClearAccountIvView.setOnClickListener(null);
      target.mClearAccountIv = null;
      target.line1 = null;
      target.mVerifyCodeEt = null;
      mClearCodeIvView.setOnClickListener(null);
      target.mClearCodeIv = null;
      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.line2 = null;
      mCompleteBtnView.setOnClickListener(null);
      target.mCompleteBtn = null;
      backView.setOnClickListener(null);
    }
  }
}
