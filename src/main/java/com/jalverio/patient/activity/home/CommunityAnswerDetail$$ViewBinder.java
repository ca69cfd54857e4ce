/*
 * Connects CommunityAnswerDetail's @BindView fields and its onViewClicked handler to the inflated
 * layout, and later undoes that. bind looks up each id with findRequiredView, which throws if the
 * layout lacks it, then casts the view to the field's type. For the five clickable ids it also
 * installs a click listener that forwards to onViewClicked and keeps the view in an InnerUnbinder.
 * Calling unbind on that object clears the fields and removes the listeners; a second call throws.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class CommunityAnswerDetail$$ViewBinder<T extends CommunityAnswerDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded as soon as
    // its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // statusBarView is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.statusBarView = view;
    view = finder.findRequiredView(source, R.id.img_Head, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.img_Head, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'company'");
    target.company = finder.castView(view, R.id.m_company_tv, "field 'company'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'countReply'");
    target.countReply = finder.castView(view, R.id.tv_countReply, "field 'countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'countLike'");
    target.countLike = finder.castView(view, R.id.tv_countLike, "field 'countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'imgDz'");
    target.imgDz = finder.castView(view, R.id.img_dz, "field 'imgDz'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'");
    target.commentsList = finder.castView(view, R.id.comments_list, "field 'commentsList'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // right_tv is both a field and a click target, so the description names both for the error
    // raised if it is missing.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'commentsEt'");
    target.commentsEt = finder.castView(view, R.id.editText, "field 'commentsEt'");
    // back_iv and the ids after it are bound only for clicks: no field is set, only the listener
    // and the unbinder's reference.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_dz, "method 'onViewClicked'");
    unbinder.linearDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.tvSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Hook kept protected so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views, because unbind must remove listeners from views the
   * activity has no fields for.
   */
  protected static class InnerUnbinder<T extends CommunityAnswerDetail> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    View mRightIvView;

    View linearDzView;

    View tvSumbitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes any later call throw instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared so the activity stops pointing at its views, and each listener is removed
     * because it holds the target through its forwarding call.
     */
    protected void unbind(T target) {
      target.statusBarView = null;
      target.headIcon = null;
      target.tvName = null;
      target.company = null;
      target.time = null;
      target.answerTv = null;
      target.countReply = null;
      target.countLike = null;
      target.imgDz = null;
      target.number = null;
      target.commentsList = null;
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.commentsEt = null;
      backIvView.setOnClickListener(null);
      mRightIvView.setOnClickListener(null);
      linearDzView.setOnClickListener(null);
      tvSumbitView.setOnClickListener(null);
    }
  }
}
