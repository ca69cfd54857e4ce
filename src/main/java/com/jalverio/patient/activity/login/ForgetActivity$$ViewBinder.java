/*
 * Connects ForgetActivity's annotated view fields to views found in the inflated layout and routes
 * clicks on five of them to onViewClicked. bind looks up each view by id with findRequiredView and
 * casts it into the target's field. For clickable views it also records the view in the returned
 * InnerUnbinder and attaches a DebouncingOnClickListener. The unbinder later detaches those
 * listeners and nulls every field, and it can be used only once.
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

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text names the field and method, for the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.view2131296311 = view;
    // Each click is debounced here as well as by Utils.isFastDoubleClick inside onViewClicked,
    // which only guards the code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, edit texts and background get no click handler, so they are only assigned and are
    // not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
    target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
    unbinder.view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.m_clear_code_iv, "field 'mClearCodeIv' and method 'onViewClicked'");
    target.mClearCodeIv = finder.castView(view, R.id.m_clear_code_iv, "field 'mClearCodeIv'");
    unbinder.view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the views that got listeners, since unbind must reach those views as well
   * as clear the target's fields.
   */
  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    View view2131296311;

    View view2131296651;

    View view2131296652;

    View view2131297349;

    View view2131296802;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed next to its field, so the views no longer call back into the
      // activity once unbound.
      view2131296311.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mMobileEt = null;
      view2131296651.setOnClickListener(null);
      target.mClearAccountIv = null;
      target.mVerifyCodeEt = null;
      view2131296652.setOnClickListener(null);
      target.mClearCodeIv = null;
      view2131297349.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      view2131296802.setOnClickListener(null);
      target.mNextBtn = null;
      target.mBackgroudLl = null;
    }
  }
}
