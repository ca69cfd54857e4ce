/*
 * Wires InvoiceDialog to its layout. bind finds the web view, the progress bar and the close
 * button in source. It stores the first two in the dialog's fields and sends close-button clicks
 * to onViewClicked. It returns an InnerUnbinder that later clears those fields and the click
 * listener. The unbinder keeps the close button view itself because the dialog has no field for
 * it.
 */
package com.jalverio.patient.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class InvoiceDialog$$ViewBinder<T extends InvoiceDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, rather than leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.webInvoice, "field 'webInvoice'");
    target.webInvoice = finder.castView(view, R.id.webInvoice, "field 'webInvoice'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    unbinder.btnCloseView = view;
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

  protected static class InnerUnbinder<T extends InvoiceDialog> implements Unbinder {
    private T target;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second unbind throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webInvoice = null;
      target.progressBar = null;

      btnCloseView.setOnClickListener(null);
    }
  }
}
