/*
 * Connects the activity's annotated fields and click handler to its inflated layout, and later
 * disconnects them. bind looks up each id as a required view and casts it into the matching field
 * on the target. For clickable ids it also records the view in an InnerUnbinder and attaches a
 * debouncing listener that forwards to onViewClicked. The returned unbinder nulls those fields and
 * removes the listeners, and it can be used only once.
 */
package com.jalverio.patient.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, citing the quoted description, if the id is absent from the layout,
    // so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psd_iv, "field 'mClearPsdIv' and method 'onViewClicked'");
    target.mClearPsdIv = finder.castView(view, R.id.m_clear_psd_iv, "field 'mClearPsdIv'");
    // Kept so unbind can detach this listener later; views without listeners, such as the title,
    // need no such reference.
    unbinder.clearPsdView = view;
    // Every clickable view forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv' and method 'onViewClicked'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    unbinder.statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_password_et, "field 'mNextPasswordEt'");
    target.mNextPasswordEt = finder.castView(view, R.id.next_password_et, "field 'mNextPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psds_iv, "field 'mClearPsdsIv' and method 'onViewClicked'");
    target.mClearPsdsIv = finder.castView(view, R.id.m_clear_psds_iv, "field 'mClearPsdsIv'");
    unbinder.clearPsdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_to_iv, "field 'mStatusToIv' and method 'onViewClicked'");
    target.mStatusToIv = finder.castView(view, R.id.m_status_to_iv, "field 'mStatusToIv'");
    unbinder.statusToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mCompeleteBtn' and method 'onViewClicked'");
    target.mCompeleteBtn = finder.castView(view, R.id.login_btn, "field 'mCompeleteBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // back_iv has no field on the activity, so it is only recorded for unbinding and wired to the
    // click handler.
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
   * A subclass of this binder can override this factory to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener, which is all unbind needs to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends RegisterTwoActivity> implements Unbinder {
    private T target;

    View clearPsdView;

    View statusView;

    View clearPsdsView;

    View statusToView;

    View loginBtnView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already released, so a second call throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset so the unbinder no longer references the activity.
      target = null;
    }

    /**
     * Nulls each bound field and removes each listener, mirroring bind, so the views cannot call
     * back into the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      clearPsdView.setOnClickListener(null);
      target.mClearPsdIv = null;
      statusView.setOnClickListener(null);
      target.mStatusIv = null;
      target.mNextPasswordEt = null;
      clearPsdsView.setOnClickListener(null);
      target.mClearPsdsIv = null;
      statusToView.setOnClickListener(null);
      target.mStatusToIv = null;
      loginBtnView.setOnClickListener(null);
      target.mCompeleteBtn = null;
      target.webview = null;
      backView.setOnClickListener(null);
    }
  }
}
