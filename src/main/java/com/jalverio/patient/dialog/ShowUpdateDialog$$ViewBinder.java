/*
 * Fills a ShowUpdateDialog's description text, cancel and upgrade views and divider line, and
 * routes taps on cancel and upgrade to its onViewClicked. Only the two clickable views are kept in
 * the unbinder, so unbind can remove their listeners before it nulls the dialog's four view
 * fields.
 */
package com.jalverio.patient.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ShowUpdateDialog$$ViewBinder<T extends ShowUpdateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description and the line need no listener, so the unbinder does not keep them.
    view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.m_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.m_cancle_tv, "field 'mCancleTv'");
    unbinder.view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view, and onViewClicked tells cancel and upgrade apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_line_view, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_upgrade_tv, "field 'mUpgradeTv' and method 'onViewClicked'");
    target.mUpgradeTv = finder.castView(view, R.id.m_upgrade_tv, "field 'mUpgradeTv'");
    unbinder.view2131296944 = view;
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

  protected static class InnerUnbinder<T extends ShowUpdateDialog> implements Unbinder {
    private T target;

    View view2131296632;

    View view2131296944;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws instead of
      // clearing views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDescTv = null;

      view2131296632.setOnClickListener(null);

      target.mCancleTv = null;

      target.line = null;

      view2131296944.setOnClickListener(null);

      target.mUpgradeTv = null;
    }
  }
}
