/*
 * Binds MainActivity's bottom-bar views to its fields and routes clicks on the five tab rows to
 * onViewClicked. bind looks up each view by id, casts it to the field's type and stores it on the
 * target. It keeps the row views in an InnerUnbinder so their listeners can be removed later.
 * unbind, which may run only once, clears every field and listener.
 */
package com.jalverio.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * Each required lookup fails with the quoted description when the layout lacks the id, so every
 * field listed here must exist in activity_main.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the clickable rows can be recorded on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.robot_tv, "field 'mRobotTv'");
    target.mRobotTv = finder.castView(view, R.id.robot_tv, "field 'mRobotTv'");
    view = finder.findRequiredView(source, R.id.diary_tv, "field 'mDiaryTv'");
    target.mDiaryTv = finder.castView(view, R.id.diary_tv, "field 'mDiaryTv'");
    view = finder.findRequiredView(source, R.id.home_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.home_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.store_tv, "field 'mStoreTv'");
    target.mStoreTv = finder.castView(view, R.id.store_tv, "field 'mStoreTv'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mMineTv'");
    target.mMineTv = finder.castView(view, R.id.mine_tv, "field 'mMineTv'");
    view = finder.findRequiredView(source, R.id.robot_iv, "field 'mRobotIv'");
    target.mRobotIv = finder.castView(view, R.id.robot_iv, "field 'mRobotIv'");
    // The row is bound twice: once as the mRobotLl field and once as a click source whose raw view
    // is kept so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.robot_ll, "field 'mRobotLl' and method 'onViewClicked'");
    target.mRobotLl = finder.castView(view, R.id.robot_ll, "field 'mRobotLl'");
    unbinder.robotLlView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked. All five
    // rows share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diary_iv, "field 'mDiaryIv'");
    target.mDiaryIv = finder.castView(view, R.id.diary_iv, "field 'mDiaryIv'");
    view = finder.findRequiredView(source, R.id.diary_ll, "field 'mDiaryLl' and method 'onViewClicked'");
    target.mDiaryLl = finder.castView(view, R.id.diary_ll, "field 'mDiaryLl'");
    unbinder.diaryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_iv, "field 'mHomeIv'");
    target.mHomeIv = finder.castView(view, R.id.home_iv, "field 'mHomeIv'");
    view = finder.findRequiredView(source, R.id.home_ll, "field 'mHomeLl' and method 'onViewClicked'");
    target.mHomeLl = finder.castView(view, R.id.home_ll, "field 'mHomeLl'");
    unbinder.homeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_iv, "field 'mStoreIv'");
    target.mStoreIv = finder.castView(view, R.id.store_iv, "field 'mStoreIv'");
    view = finder.findRequiredView(source, R.id.store_ll, "field 'mStoreLl' and method 'onViewClicked'");
    target.mStoreLl = finder.castView(view, R.id.store_ll, "field 'mStoreLl'");
    unbinder.storeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_iv, "field 'mMineIv'");
    target.mMineIv = finder.castView(view, R.id.mine_iv, "field 'mMineIv'");
    view = finder.findRequiredView(source, R.id.mine_ll, "field 'mMineLl' and method 'onViewClicked'");
    target.mMineLl = finder.castView(view, R.id.mine_ll, "field 'mMineLl'");
    unbinder.mineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.message_show, "field 'messageShow'");
    // messageShow is declared as a plain View, so the found view is assigned without a cast.
    target.messageShow = view;
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five row views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View robotLlView;

    View diaryLlView;

    View homeLlView;

    View storeLlView;

    View mineLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind fail here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored row views before the matching fields are nulled. This
     * keeps a late click from reaching an activity whose fields are already gone.
     */
    protected void unbind(T target) {
      target.mRobotTv = null;
      target.mDiaryTv = null;
      target.mHomeTv = null;
      target.mStoreTv = null;
      target.mMineTv = null;
      target.mRobotIv = null;
      robotLlView.setOnClickListener(null);
      target.mRobotLl = null;
      target.mDiaryIv = null;
      diaryLlView.setOnClickListener(null);
      target.mDiaryLl = null;
      target.mHomeIv = null;
      homeLlView.setOnClickListener(null);
      target.mHomeLl = null;
      target.mStoreIv = null;
      storeLlView.setOnClickListener(null);
      target.mStoreLl = null;
      target.mMineIv = null;
      mineLlView.setOnClickListener(null);
      target.mMineLl = null;
      target.mBottomLl = null;
      target.messageShow = null;
    }
  }
}
