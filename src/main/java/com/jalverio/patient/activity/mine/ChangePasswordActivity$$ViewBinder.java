/*
 * Connects the change-password screen's views to its activity. bind finds the title and the three
 * password inputs and assigns them to activity fields, then attaches debouncing click listeners
 * that call onViewClicked to the back icon and the confirm button. The returned InnerUnbinder
 * remembers those two clickable views, neither of which has an activity field. This lets unbind
 * detach their listeners while nulling the four view fields. Calling unbind a second time throws.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so each clickable view can be stored on it right after its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    target.mOldPwdEt = finder.castView(view, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    view = finder.findRequiredView(source, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    target.mNewPwdEt = finder.castView(view, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    view = finder.findRequiredView(source, R.id.m_next_new_et, "field 'mNextNewEt'");
    target.mNextNewEt = finder.castView(view, R.id.m_next_new_et, "field 'mNextNewEt'");
    // Only the handler is bound for this id. The view is kept solely on the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureTvView = view;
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

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View backIvView;

    View sureTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so it marks the bindings as released and makes any second
      // unbind throw instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The four view fields are nulled directly, while the two listeners are removed through the
     * views recorded during bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mOldPwdEt = null;
      target.mNewPwdEt = null;
      target.mNextNewEt = null;
      backIvView.setOnClickListener(null);
      sureTvView.setOnClickListener(null);
    }
  }
}
