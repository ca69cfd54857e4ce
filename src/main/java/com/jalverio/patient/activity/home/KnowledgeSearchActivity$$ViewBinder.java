/*
 * Wires KnowledgeSearchActivity's annotated fields and handlers to the views of its layout and
 * returns an Unbinder that undoes this. bind looks up each required view by id, casts it into the
 * matching field, and attaches listeners. Those listeners forward list item clicks to OnItemClick
 * and clicks on the back and right views to onViewClicked. Each view that received a listener is
 * kept in InnerUnbinder so unbind can detach it later.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class KnowledgeSearchActivity$$ViewBinder<T extends KnowledgeSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView uses the description string in its error when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv' and method 'OnItemClick'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    // The list view is kept separately so unbind can remove its item listener even after the field
    // is cleared.
    unbinder.newsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the view and row id are dropped.
          target.OnItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap starts one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the views carrying listeners; a null target marks that unbind has
   * already run.
   */
  protected static class InnerUnbinder<T extends KnowledgeSearchActivity> implements Unbinder {
    private T target;

    View newsLvView;

    View backIvView;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes each listener, so the views stop calling into the
     * activity.
     */
    protected void unbind(T target) {
      target.mSearchEt = null;
      target.mTipTv = null;
      ((AdapterView<?>) newsLvView).setOnItemClickListener(null);
      target.mNewsLv = null;
      target.refreshPtr = null;
      backIvView.setOnClickListener(null);
      rightTvView.setOnClickListener(null);
    }
  }
}
