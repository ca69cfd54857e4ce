/*
 * Binds the logo, title, time and address fields of HomeMovementsFragment to the views with
 * matching ids inside source, and returns an unbinder that nulls them. Each field goes through the
 * same two steps: findRequiredView locates the view and fails with the given field description
 * when it is missing, then castView converts it to the field's type. The unbinder clears all four
 * fields together and can run only once.
 */
package com.jalverio.patient.activity.movements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class HomeMovementsFragment$$ViewBinder<T extends HomeMovementsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text "field 'logo'" only names the field in the failure message when the id is missing
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeMovementsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All four fields are nulled so the fragment no longer holds views from a layout it has
     * finished with.
     */
    protected void unbind(T target) {
      target.logo = null;
      target.title = null;
      target.time = null;
      target.address = null;
    }
  }
}
