/*
 * Binds the name, phone and number_group fields of JoinMovementsDialog and wires the join button
 * to onViewClicked. The click goes through DebouncingOnClickListener, which in ButterKnife drops
 * repeated clicks that arrive before the current one has been handled. The unbinder keeps the join
 * view so it can remove that listener later as well as clearing the fields. As in the other
 * binders, unbind works only once and throws on a second call.
 */
package com.jalverio.patient.activity.movements;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class JoinMovementsDialog$$ViewBinder<T extends JoinMovementsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.number_group, "field 'number_group'");
    target.number_group = finder.castView(view, R.id.number_group, "field 'number_group'");
    view = finder.findRequiredView(source, R.id.join, "method 'onViewClicked'");
    // The join view is kept on the unbinder because no field of the dialog holds it, and unbind
    // needs it to detach the listener.
    unbinder.joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked join view, so onViewClicked sees its id and takes the join branch.
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JoinMovementsDialog> implements Unbinder {
    private T target;

    View joinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.phone = null;
      target.number_group = null;
      // Clearing the listener drops the anonymous listener's reference to the target, so the
      // button can no longer call into a dialog whose fields are now null.
      joinView.setOnClickListener(null);
    }
  }
}
