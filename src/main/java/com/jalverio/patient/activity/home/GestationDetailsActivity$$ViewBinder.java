/*
 * Fills the activity's six view fields by looking up each id in the source and casting the view to
 * the field's type. findRequiredView throws if an id is not present, so every one of these views
 * must exist in the layout. bind returns an unbinder that holds the target and later nulls the
 * same six fields. Once those fields are cleared, any later use of them in the activity would
 * throw a NullPointerException.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class GestationDetailsActivity$$ViewBinder<T extends GestationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and only returned after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_hy_day, "field 'tv_hy_day'");
    target.tv_hy_day = finder.castView(view, R.id.tv_hy_day, "field 'tv_hy_day'");
    view = finder.findRequiredView(source, R.id.tv_yu_longT, "field 'tv_yu_longT'");
    target.tv_yu_longT = finder.castView(view, R.id.tv_yu_longT, "field 'tv_yu_longT'");
    view = finder.findRequiredView(source, R.id.tv_weightAndhight, "field 'tv_weightAndhight'");
    target.tv_weightAndhight = finder.castView(view, R.id.tv_weightAndhight, "field 'tv_weightAndhight'");
    view = finder.findRequiredView(source, R.id.tv_message1, "field 'tv_message1'");
    target.tv_message1 = finder.castView(view, R.id.tv_message1, "field 'tv_message1'");
    view = finder.findRequiredView(source, R.id.tv_message2, "field 'tv_message2'");
    target.tv_message2 = finder.castView(view, R.id.tv_message2, "field 'tv_message2'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    return unbinder;
  }

  /**
   * This is protected so that a binder for a subclass can supply its own unbinder with extra
   * fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GestationDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling it a second time throws here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass unbinder can override this to clear its own fields as well, then call this
     * version for these six.
     */
    protected void unbind(T target) {
      target.tv_hy_day = null;
      target.tv_yu_longT = null;
      target.tv_weightAndhight = null;
      target.tv_message1 = null;
      target.tv_message2 = null;
      target.back_iv = null;
    }
  }
}
