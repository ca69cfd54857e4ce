/*
 * Binds the coupon list, refresh layout, confirm button and empty label of a
 * ChoiceTickectFragment, and wires the confirm button's click to onViewClicked. bind looks up each
 * id and stores the cast view in the target. The Unbinder it returns later nulls those fields and
 * removes the click listener, which is why it keeps its own reference to the button.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceTickectFragment$$ViewBinder<T extends ChoiceTickectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_ticket_lv, "field 'mTicketLv'");
    target.mTicketLv = finder.castView(view, R.id.m_ticket_lv, "field 'mTicketLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = finder.castView(view, R.id.m_sure_tv, "field 'mSureTv'");
    // The button view is kept on the unbinder because the target's field is nulled on unbind, yet
    // the listener still has to be taken off the view.
    unbinder.view2131296921 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on the one just handled, so
    // a rapid double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoiceTickectFragment> implements Unbinder {
    private T target;

    View view2131296921;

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
      target.mTicketLv = null;
      target.refreshLayout = null;
      // Removing the listener before nulling the field stops the view from calling into a target
      // whose bindings are gone.
      view2131296921.setOnClickListener(null);
      target.mSureTv = null;
      target.mEmptyTv = null;
    }
  }
}
