/*
 * Wires a RegisterOneActivity's layout views to its fields and its click handler, then undoes that
 * wiring. bind looks up each required view by resource id inside source and casts it into the
 * matching field on target. For the four clickable views (back icon, verify-code button, next
 * button, agreement text) it also attaches a debounced listener that forwards the view to
 * target.onViewClicked. The unbinder returned by bind keeps those four views so that unbind can
 * clear their listeners and null every bound field, and it can be used only once.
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

public class RegisterOneActivity$$ViewBinder<T extends RegisterOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // bound. createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder.
    RegisterOneActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    // partLine is declared as a plain View, so it needs no castView step.
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    // The verify-code button is both bound and clickable, so it gets the same unbinder bookkeeping
    // and forwarding listener as the back icon.
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'mNicknameEt'");
    target.mNicknameEt = finder.castView(view, R.id.nickname_et, "field 'mNicknameEt'");
    view = finder.findRequiredView(source, R.id.m_agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
    target.mAgreementTv = finder.castView(view, R.id.m_agreement_tv, "field 'mAgreementTv'");
    unbinder.agreementTvView = view;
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
   * Holds the target until unbind runs. It stores only the clickable views, because the other
   * views need nothing more than their field nulled.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.login.RegisterOneActivity> implements Unbinder {
    private T target;

    View backIvView;

    View verifyCodeBtnView;

    View nextBtnView;

    View agreementTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first call, so a second unbind throws instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the same four views that bind gave them to, so the views stop
     * holding listeners that reference target. Then every field bind set is nulled.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;

      target.mTitleTv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.mMobileEt = null;
      target.mVerifyCodeEt = null;

      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;

      nextBtnView.setOnClickListener(null);
      target.mNextBtn = null;
      target.mPasswordEt = null;
      target.mNicknameEt = null;

      agreementTvView.setOnClickListener(null);
      target.mAgreementTv = null;
    }
  }
}
