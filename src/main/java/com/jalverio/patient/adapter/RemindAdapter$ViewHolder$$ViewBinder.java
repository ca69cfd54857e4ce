/*
 * Fills the eight text and image fields of a RemindAdapter row holder by looking up and casting
 * each view id in the row's root. It returns an unbinder that sets them back to null. The unbinder
 * keeps the holder only until unbind is called; a second call throws, because the reference is
 * cleared after the first.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RemindAdapter$ViewHolder$$ViewBinder<T extends RemindAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_next_tv, "field 'mNextTv'");
    target.mNextTv = finder.castView(view, R.id.m_next_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_next_remind_tv, "field 'mNextRemindTv'");
    target.mNextRemindTv = finder.castView(view, R.id.m_next_remind_tv, "field 'mNextRemindTv'");
    view = finder.findRequiredView(source, R.id.m_remind_tv, "field 'mRemindTv'");
    target.mRemindTv = finder.castView(view, R.id.m_remind_tv, "field 'mRemindTv'");
    view = finder.findRequiredView(source, R.id.m_complete_tv, "field 'mCompleteTv'");
    target.mCompleteTv = finder.castView(view, R.id.m_complete_tv, "field 'mCompleteTv'");
    view = finder.findRequiredView(source, R.id.m_arrow_iv, "field 'mArrowIv'");
    target.mArrowIv = finder.castView(view, R.id.m_arrow_iv, "field 'mArrowIv'");
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    view = finder.findRequiredView(source, R.id.m_year_tv, "field 'mYearTv'");
    target.mYearTv = finder.castView(view, R.id.m_year_tv, "field 'mYearTv'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply its own unbinder, for example one that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RemindAdapter.ViewHolder> implements Unbinder {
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
     * Clears the same eight fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.mNextTv = null;
      target.mNumberTv = null;
      target.mNextRemindTv = null;
      target.mRemindTv = null;
      target.mCompleteTv = null;
      target.mArrowIv = null;
      target.mMonthTv = null;
      target.mYearTv = null;
    }
  }
}
