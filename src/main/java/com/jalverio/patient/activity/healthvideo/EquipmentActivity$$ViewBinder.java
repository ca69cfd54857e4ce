/*
 * Binds EquipmentActivity. The title text and list view are looked up by id and cast into the
 * target's fields, list item taps forward only the position to OnItemClick, and back_iv clicks
 * call onViewClicked. The two views that carry listeners are kept in InnerUnbinder so unbind can
 * remove them again.
 */
package com.jalverio.patient.activity.healthvideo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class EquipmentActivity$$ViewBinder<T extends EquipmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_equipment_lv, "field 'mEquipmentLv' and method 'OnItemClick'");
    target.mEquipmentLv = finder.castView(view, R.id.m_equipment_lv, "field 'mEquipmentLv'");
    // Stored so unbind can remove the item listener set just below.
    unbinder.equipmentLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded; the row view and the row id are dropped.
        target.OnItemClick(p2);
      }
    });
    // back_iv has no field on the activity, only a click method, so the unbinder holds the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * target also serves as the bound flag: unbind sets it to null, and a second call throws instead
   * of clearing views again.
   */
  protected static class InnerUnbinder<T extends EquipmentActivity> implements Unbinder {
    private T target;

    View equipmentLvView;

    View backIvView;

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
     * The list's item listener is cleared through an AdapterView cast because the view is stored
     * as a plain View.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) equipmentLvView).setOnItemClickListener(null);
      target.mEquipmentLv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
