/*
 * Connects AddAnnouncementActivity's annotated fields and its click handler to the inflated views.
 * bind looks up each required id, casts the view into the matching field, and sends clicks on
 * right_tv and back_iv to onViewClicked through debouncing listeners. The returned InnerUnbinder
 * keeps those two clickable views so that unbind can later null the fields and detach the
 * listeners.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class AddAnnouncementActivity$$ViewBinder<T extends AddAnnouncementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // right_tv is both a bound field and a click target, so the same view is also stored on the
    // unbinder for removing its listener later.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.view2131297095 = view;
    // ButterKnife's DebouncingOnClickListener ignores quick repeat taps, which limits a double tap
    // on publish to a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.view2131296311 = view;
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

  protected static class InnerUnbinder<T extends AddAnnouncementActivity> implements Unbinder {
    private T target;

    View view2131297095;

    View view2131296311;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightTv = null;
      target.text = null;

      // The listeners are removed through the views saved during bind, because the target's own
      // fields have just been set to null.
      view2131297095.setOnClickListener(null);
      view2131296311.setOnClickListener(null);
    }
  }
}
