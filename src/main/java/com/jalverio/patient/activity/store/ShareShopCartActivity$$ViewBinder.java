/*
 * Connects ShareShopCartActivity's annotated fields and click handler to views from its layout,
 * and later disconnects them. bind looks up each required view and casts it into the target field.
 * It also routes clicks on the select-all, commit, back and cart views to onViewClicked. Those
 * clickable views are remembered in an InnerUnbinder, which unbind uses to remove the listeners
 * and null the fields.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound type may be the activity or a subclass of it.
 */
public class ShareShopCartActivity$$ViewBinder<T extends ShareShopCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, so a missing or wrongly typed view is
    // reported in terms of the activity's members.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = (ImageView) finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.allChoiceView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = (TextView) finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back and cart views have no field; they are looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.shopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder carrying extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got click listeners until unbind releases them.
   */
  protected static class InnerUnbinder<T extends ShareShopCartActivity> implements Unbinder {
    private T target;

    View allChoiceView;

    View commitView;

    View backView;

    View shopcarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails loudly, because the target was already cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the remembered views, since the target's fields for back and cart
     * never held them.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      allChoiceView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      target.listView = null;
      target.nullView = null;
      target.mPriceTv = null;
      commitView.setOnClickListener(null);
      target.mCommitTv = null;
      target.refreshLayout = null;
      backView.setOnClickListener(null);
      shopcarView.setOnClickListener(null);
    }
  }
}
