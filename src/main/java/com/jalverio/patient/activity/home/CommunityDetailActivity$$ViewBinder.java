/*
 * Connects CommunityDetailActivity's annotated fields to views of its inflated layout and routes
 * four clicks to its onViewClicked. bind looks up each id through the finder, which insists the
 * view exists, casts it into the target field, and for clickable views installs a debouncing
 * listener. Views that carry listeners are also kept in the unbinder, which later nulls every
 * field and detaches those listeners, and may be used only once.
 */
package com.jalverio.patient.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // right_tv is both a field and a click source, so it is stored on the target and also
    // remembered in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked, which branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // status_bar_view is held as a plain View, so no cast is needed.
    target.statusBarView = view;
    view = finder.findRequiredView(source, R.id.img_Head_details, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head_details, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name_details, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_details, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    target.m_sub_type_photo = finder.castView(view, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time_remark, "field 'time'");
    view = finder.findRequiredView(source, R.id.wd_qa_list, "field 'answerList'");
    target.answerList = finder.castView(view, R.id.wd_qa_list, "field 'answerList'");
    view = finder.findRequiredView(source, R.id.answer_show, "field 'answerShow'");
    target.answerShow = finder.castView(view, R.id.answer_show, "field 'answerShow'");
    view = finder.findRequiredView(source, R.id.editText, "field 'answerEt'");
    target.answerEt = finder.castView(view, R.id.editText, "field 'answerEt'");
    view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
    target.tv_openCount = finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
    // back_iv, share and tv_sumbit have no fields; they exist only to receive clicks, so only the
    // unbinder keeps them.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.tvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the click views so unbind can clear both.
   */
  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    View rightTvView;

    View backIvView;

    View shareView;

    View tvSumbitView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the four click listeners, so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.statusBarView = null;
      target.img_Head = null;
      target.tv_name = null;
      target.tv_contont = null;
      target.m_sub_type_photo = null;
      target.time = null;
      target.answerList = null;
      target.answerShow = null;
      target.answerEt = null;
      target.tv_openCount = null;
      backIvView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      tvSumbitView.setOnClickListener(null);
    }
  }
}
