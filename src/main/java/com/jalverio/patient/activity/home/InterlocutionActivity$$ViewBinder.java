/*
 * Fills each view field of InterlocutionActivity by looking up its resource id in the source.
 * Binding fails when a required view is missing or has the wrong type. It returns an unbinder that
 * later sets the same fields back to null.
 */
package com.jalverio.patient.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The description strings name the activity's fields, which do not always match their ids:
 * recy_h_list is bound to R.id.recy_h_list1, m_right_tv to R.id.right_tv, and topRv to
 * R.id.top_rv.
 */
public class InterlocutionActivity$$ViewBinder<T extends com.jalverio.patient.activity.home.InterlocutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the same target that the following lines fill
    // in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the id is absent. castView then
    // checks that the view found has the declared type.
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = (ImageView) finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'm_right_tv'");
    target.m_right_tv = (TextView) finder.castView(view, R.id.right_tv, "field 'm_right_tv'");
    view = (View) finder.findRequiredView(source, R.id.wd_interlocution_list1, "field 'wd_interlocution_list1'");
    target.wd_interlocution_list1 = (ListView) finder.castView(view, R.id.wd_interlocution_list1, "field 'wd_interlocution_list1'");
    view = (View) finder.findRequiredView(source, R.id.recy_h_list1, "field 'recy_h_list'");
    target.recy_h_list = (RecyclerView) finder.castView(view, R.id.recy_h_list1, "field 'recy_h_list'");
    view = (View) finder.findRequiredView(source, R.id.recy_h_list2, "field 'recy_h_list2'");
    target.recy_h_list2 = (RecyclerView) finder.castView(view, R.id.recy_h_list2, "field 'recy_h_list2'");
    view = (View) finder.findRequiredView(source, R.id.tv_put_questions, "field 'tv_put_questions'");
    target.tv_put_questions = (TextView) finder.castView(view, R.id.tv_put_questions, "field 'tv_put_questions'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ListenerScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'");
    target.linear_all = (LinearLayout) finder.castView(view, R.id.linear_all, "field 'linear_all'");
    view = (View) finder.findRequiredView(source, R.id.linear_noScow, "field 'linear_noScow'");
    target.linear_noScow = (LinearLayout) finder.castView(view, R.id.linear_noScow, "field 'linear_noScow'");
    view = (View) finder.findRequiredView(source, R.id.linear_top_H, "field 'linear_top_H'");
    target.linear_top_H = (LinearLayout) finder.castView(view, R.id.linear_top_H, "field 'linear_top_H'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.top_rv, "field 'topRv'");
    target.topRv = (RecyclerView) finder.castView(view, R.id.top_rv, "field 'topRv'");
    view = (View) finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = (ImageView) finder.castView(view, R.id.no_view, "field 'noView'");
    view = (View) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.logo, "field 'logo'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity until unbind is called. Clearing the reference afterwards makes any
   * repeated unbind call detectable.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.home.InterlocutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and arms the check above.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order. It is reached through unbind(),
     * after the target has been checked as non-null.
     */
    protected void unbind(T target) {
      target.title_tv = null;
      target.back_iv = null;
      target.m_right_tv = null;
      target.wd_interlocution_list1 = null;
      target.recy_h_list = null;
      target.recy_h_list2 = null;
      target.tv_put_questions = null;
      target.scrollView = null;
      target.linear_all = null;
      target.linear_noScow = null;
      target.linear_top_H = null;
      target.refreshLayout = null;
      target.topRv = null;
      target.noView = null;
      target.logo = null;
      target.name = null;
    }
  }
}
