/*
 * Connects a QuestionFragment to its layout. bind looks up each required view in source and casts
 * it into the matching target field. For the three clickable views and the list it also attaches
 * listeners that call onViewClicked or onItemsClicked. It returns an InnerUnbinder that keeps the
 * listener-carrying views, so unbind can detach those listeners and null every field in one pass.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent,
    // so a layout lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    // The view is kept on the unbinder so unbind can reach it to remove the listener without going
    // through the target field.
    unbinder.view2131296877 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_btn, "field 'mQuestionBtn' and method 'onViewClicked'");
    target.mQuestionBtn = (TextView) finder.castView(view, R.id.m_question_btn, "field 'mQuestionBtn'");
    unbinder.view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_lv, "field 'mQuestionLv' and method 'onItemsClicked'");
    target.mQuestionLv = (ListViewForScrollView) finder.castView(view, R.id.m_question_lv, "field 'mQuestionLv'");
    unbinder.view2131296854 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the parent view, row view and row id are dropped.
        target.onItemsClicked(p2);
      }
    });
    // Views without listeners need no unbinder field; unbind only nulls their target fields.
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_question_ll, "field 'mQuestionLl' and method 'onViewClicked'");
    target.mQuestionLl = (LinearLayout) finder.castView(view, R.id.m_question_ll, "field 'mQuestionLl'");
    unbinder.view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an extended InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionFragment> implements Unbinder {
    private T target;

    View view2131296850;

    View view2131296853;

    View view2131296854;

    View view2131296877;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of touching the
     * fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling its field, for the same four views recorded in bind.
     */
    protected void unbind(T target) {
      view2131296877.setOnClickListener(null);
      target.mSearchLl = null;
      view2131296850.setOnClickListener(null);
      target.mQuestionBtn = null;
      ((AdapterView<?>) view2131296854).setOnItemClickListener(null);
      target.mQuestionLv = null;
      target.refreshPtr = null;
      target.scrollView = null;
      view2131296853.setOnClickListener(null);
      target.mQuestionLl = null;
    }
  }
}
