/*
 * Connects TicketDialog to its layout. bind looks up the two coupon lists, their two empty-state
 * labels and the close button, stores them in the dialog's fields and routes close clicks to
 * onViewClicked. It returns an InnerUnbinder that keeps the close button, so unbind can null the
 * fields and detach the click listener; unbind can run only once.
 */
package com.jalverio.patient.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class TicketDialog$$ViewBinder<T extends TicketDialog>  implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, so a layout missing any of
    // these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.m_receive_lv, "field 'mReceiveLv'");
    target.mReceiveLv = finder.castView(view, R.id.m_receive_lv, "field 'mReceiveLv'");
    view = finder.findRequiredView(source, R.id.m_own_lv, "field 'mOwnLv'");
    target.mOwnLv = finder.castView(view, R.id.m_own_lv, "field 'mOwnLv'");
    view = finder.findRequiredView(source, R.id.m_empty_receive_tv, "field 'mEmptyReceiveTv'");
    target.mEmptyReceiveTv = finder.castView(view, R.id.m_empty_receive_tv, "field 'mEmptyReceiveTv'");
    view = finder.findRequiredView(source, R.id.m_empty_own_tv, "field 'mEmptyOwnTv'");
    target.mEmptyOwnTv = finder.castView(view, R.id.m_empty_own_tv, "field 'mEmptyOwnTv'");
    view = finder.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    unbinder.closeIv = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TicketDialog> implements Unbinder {
    private T target;

    View closeIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mReceiveLv = null;
      target.mOwnLv = null;
      target.mEmptyReceiveTv = null;
      target.mEmptyOwnTv = null;

      closeIv.setOnClickListener(null);
    }
  }
}
