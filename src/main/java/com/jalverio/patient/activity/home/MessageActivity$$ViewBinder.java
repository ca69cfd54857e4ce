/*
 * Wires MessageActivity's title and list fields to its layout and returns an Unbinder that undoes
 * the binding. It forwards list item clicks with their position to OnTypeItemsClick and back
 * clicks to onViewClicked. Views that got listeners are recorded in InnerUnbinder so unbind can
 * detach them.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The same view backs both the field and the item-click method, so it is bound once and
    // remembered for unbinding.
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnTypeItemsClick'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position reaches the activity.
          target.OnTypeItemsClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // Debounced, so a quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the listener-bearing views; a null target means unbind already ran.
   */
  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    View typeLvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound fields and removes both listeners, so the views stop calling into the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) typeLvView).setOnItemClickListener(null);
      target.mTypeLv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
