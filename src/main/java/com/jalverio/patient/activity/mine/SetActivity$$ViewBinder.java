/*
 * Connects SetActivity's bound fields and click handler to the views of its layout, and later
 * releases them. bind looks up each id as a required view and casts it into the matching field.
 * Each clickable view gets a listener that forwards to onViewClicked and is stored in the unbinder
 * so that listener can be removed later. InnerUnbinder keeps the activity until unbind is called;
 * unbind removes the listeners and nulls every field, and a second call throws.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.suke.widget.SwitchButton;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error thrown when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view takes no clicks, so it gets no listener and no unbinder field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.feedback_rl, "field 'mFeedbackRl' and method 'onViewClicked'");
    target.mFeedbackRl = finder.castView(view, R.id.feedback_rl, "field 'mFeedbackRl'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_rl, "field 'mCleanRl' and method 'onViewClicked'");
    target.mCleanRl = finder.castView(view, R.id.clean_rl, "field 'mCleanRl'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_tv, "field 'mCacheTv'");
    target.mCacheTv = finder.castView(view, R.id.cache_tv, "field 'mCacheTv'");
    view = finder.findRequiredView(source, R.id.about_us_rl, "field 'mAboutUsRl' and method 'onViewClicked'");
    target.mAboutUsRl = finder.castView(view, R.id.about_us_rl, "field 'mAboutUsRl'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_notice_rl, "field 'mPushNoticeRl' and method 'onViewClicked'");
    target.mPushNoticeRl = finder.castView(view, R.id.push_notice_rl, "field 'mPushNoticeRl'");
    unbinder.pushNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_rl, "field 'mShareRl' and method 'onViewClicked'");
    target.mShareRl = finder.castView(view, R.id.share_rl, "field 'mShareRl'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The score row forwards its clicks to onViewClicked in the same way as the other rows.
    view = finder.findRequiredView(source, R.id.score_rl, "field 'mScoreRl' and method 'onViewClicked'");
    target.mScoreRl = finder.castView(view, R.id.score_rl, "field 'mScoreRl'");
    unbinder.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_check_rl, "field 'mCheckRl' and method 'onViewClicked'");
    target.mCheckRl = finder.castView(view, R.id.m_check_rl, "field 'mCheckRl'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_check_tv, "field 'mCheckTv'");
    target.mCheckTv = finder.castView(view, R.id.m_check_tv, "field 'mCheckTv'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is bound only as a field; its change listener is attached later in
    // SetActivity.initView.
    view = finder.findRequiredView(source, R.id.swbtnIsplayAudio, "field 'swbtnIsplayAudio'");
    target.swbtnIsplayAudio = finder.castView(view, R.id.swbtnIsplayAudio, "field 'swbtnIsplayAudio'");
    // The caller keeps this unbinder and calls unbind on it to release the views.
    return unbinder;
  }

  /**
   * Subclasses can override this factory to return their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    /**
     * A null value marks bindings that have already been cleared.
     */
    private T target;

    /**
     * This field and the ones below hold the clickable views, so unbind can remove their listeners
     * even after the activity's own fields are nulled.
     */
    View backView;

    View feedbackView;

    View cleanView;

    View aboutUsView;

    View pushNoticeView;

    View shareView;

    View scoreView;

    View checkView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the target before the reference is dropped on the next
      // line.
      unbind(target);
      this.target = null;
    }

    /**
     * Removes each stored view's listener, then nulls the activity fields in the same order bind
     * set them.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      feedbackView.setOnClickListener(null);
      target.mFeedbackRl = null;
      cleanView.setOnClickListener(null);
      target.mCleanRl = null;
      target.mCacheTv = null;
      aboutUsView.setOnClickListener(null);
      target.mAboutUsRl = null;
      pushNoticeView.setOnClickListener(null);
      target.mPushNoticeRl = null;
      shareView.setOnClickListener(null);
      target.mShareRl = null;
      scoreView.setOnClickListener(null);
      target.mScoreRl = null;
      checkView.setOnClickListener(null);
      target.mCheckRl = null;
      target.mCheckTv = null;
      loginView.setOnClickListener(null);
      target.mLoginBtn = null;
      target.swbtnIsplayAudio = null;
    }
  }
}
