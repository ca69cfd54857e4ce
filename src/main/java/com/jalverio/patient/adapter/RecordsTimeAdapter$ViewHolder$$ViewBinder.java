/*
 * Fills the time label and the goods grid fields of a RecordsTimeAdapter row holder from the row's
 * view ids, and returns an unbinder that nulls them again. The unbinder throws if unbind is called
 * twice.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class RecordsTimeAdapter$ViewHolder$$ViewBinder<T extends RecordsTimeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_goods_gv, "field 'mGoodsGv'");
    target.mGoodsGv = finder.castView(view, R.id.m_goods_gv, "field 'mGoodsGv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, then drops it so the holder can be collected.
   */
  protected static class InnerUnbinder<T extends RecordsTimeAdapter.ViewHolder> implements Unbinder {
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
     * Clears both fields assigned in bind.
     */
    protected void unbind(T target) {
      target.mTimeTv = null;
      target.mGoodsGv = null;
    }
  }
}
