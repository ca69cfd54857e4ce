/*
 * Binds LoginActivity's views by resource id into its fields and routes clicks on six of them to
 * onViewClicked. bind looks up each view, casts it to its field's type, assigns it, and for
 * clickable views records it on an InnerUnbinder and attaches a debouncing listener. The returned
 * unbinder keeps those six views so unbind can detach their listeners and null every bound field.
 * Unbinding works once per bind; a second call throws.
 */
package com.jalverio.patient.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * Binder for LoginActivity and any subclass of it, since T is bounded by LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * With ButterKnife's Finder, each lookup throws if the view is absent or of the wrong type. The
   * string passed with it names the field and method for that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // Kept so unbind can clear this view's listener without looking it up again after the target's
    // field has been nulled.
    unbinder.backIvView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicking. A fast double tap on login therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click method, so only the field is set and nothing is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    // partLine is declared as a plain View, so the found view is assigned without a cast.
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.m_login_btn, "field 'mLoginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = finder.castView(view, R.id.m_forget_tv, "field 'mForgetTv'");
    unbinder.forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_quick_login_tv, "field 'mQuickLoginTv' and method 'onViewClicked'");
    target.mQuickLoginTv = finder.castView(view, R.id.m_quick_login_tv, "field 'mQuickLoginTv'");
    unbinder.quickLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = finder.castView(view, R.id.wechat_tv, "field 'mWechatTv'");
    unbinder.wechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory: a subclass of this binder can return its own InnerUnbinder subclass and
   * extend unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six clickable views from bind until unbind releases them.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View backIvView;

    View rightTvView;

    View loginBtnView;

    View forgetTvView;

    View quickLoginTvView;

    View wechatTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the bindings are cleared, so it doubles as the "already unbound" flag
     * checked on the line above.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on all six recorded views and nulls all eleven bound fields. This runs
     * once, through unbind().
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.mMobileEt = null;
      target.mPasswordEt = null;
      loginBtnView.setOnClickListener(null);
      target.mLoginBtn = null;
      forgetTvView.setOnClickListener(null);
      target.mForgetTv = null;
      quickLoginTvView.setOnClickListener(null);
      target.mQuickLoginTv = null;
      wechatTvView.setOnClickListener(null);
      target.mWechatTv = null;
    }
  }
}
