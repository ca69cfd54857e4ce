/*
 * Binds InterlocutionDetailsActivity's annotated view fields and its click handler, then clears
 * them again. bind looks up each required view by id, casts it to the field's type and assigns it
 * to the target, and for right_tv also installs a debounced listener that calls onViewClicked. The
 * returned InnerUnbinder keeps the target and the right_tv view so unbind can clear the listener
 * and null every bound field.
 */
package com.jalverio.patient.activity.home;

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
import com.personal.baseutils.widget.GridViewForScrollView;

public class InterlocutionDetailsActivity$$ViewBinder<T extends InterlocutionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = (ImageView) finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.wd_qa_list, "field 'wd_qa_list'");
    target.wd_qa_list = (ListView) finder.castView(view, R.id.wd_qa_list, "field 'wd_qa_list'");
    view = finder.findRequiredView(source, R.id.img_Head_details, "field 'img_Head'");
    target.img_Head = (ImageView) finder.castView(view, R.id.img_Head_details, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name_details, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name_details, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = (TextView) finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tv_Price'");
    target.tv_Price = (TextView) finder.castView(view, R.id.tv_Price, "field 'tv_Price'");
    view = finder.findRequiredView(source, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    target.m_sub_type_photo = (GridViewForScrollView) finder.castView(view, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'tv_time_remark'");
    target.tv_time_remark = (TextView) finder.castView(view, R.id.tv_time_remark, "field 'tv_time_remark'");
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
    target.tv_openCount = (TextView) finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
    view = finder.findRequiredView(source, R.id.tv_yuy, "field 'tv_yuy'");
    target.tv_yuy = (TextView) finder.castView(view, R.id.tv_yuy, "field 'tv_yuy'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The status bar view is stored as a plain View, so no cast is needed.
    target.statusBarView = view;
    view = finder.findRequiredView(source, R.id.answer_ll, "field 'answerLl'");
    target.answerLl = (LinearLayout) finder.castView(view, R.id.answer_ll, "field 'answerLl'");
    // right_tv is both a bound field and the click source, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Kept on the unbinder because unbind must remove this listener after the target field is
    // cleared.
    unbinder.rightTvView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so one tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Unbinder construction is kept in its own method so the unbinder type can be replaced.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionDetailsActivity> implements Unbinder {
    private T target;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_iv = null;
      target.titleTv = null;
      target.wd_qa_list = null;
      target.img_Head = null;
      target.tv_name = null;
      target.tv_contont = null;
      target.tv_Price = null;
      target.m_sub_type_photo = null;
      target.tv_time_remark = null;
      target.tv_openCount = null;
      target.tv_yuy = null;
      target.share = null;
      target.statusBarView = null;
      target.answerLl = null;
      // The listener is removed from the stored view so the view no longer holds a reference to
      // the activity.
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
    }
  }
}
