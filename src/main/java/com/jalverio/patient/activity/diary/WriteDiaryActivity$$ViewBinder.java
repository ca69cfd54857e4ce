/*
 * Wires WriteDiaryActivity's views to its fields and its click handler. bind finds each required
 * view in source, casts it into the matching target field, and for the eight clickable views
 * installs a listener that forwards to onViewClicked. Those clickable views are also stored on
 * InnerUnbinder, so unbind can later clear their listeners and null every target field.
 */
package com.jalverio.patient.activity.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class WriteDiaryActivity$$ViewBinder<T extends WriteDiaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method for the error raised when the layout has
    // no such view.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.view2131296311 = view;
    // The clicked view is passed on unchanged; onViewClicked dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned, and nothing is kept for them because they
    // have no listener to clear.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    unbinder.view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_diary_et, "field 'mDiaryEt'");
    target.mDiaryEt = finder.castView(view, R.id.m_diary_et, "field 'mDiaryEt'");
    view = finder.findRequiredView(source, R.id.m_number_tv, "field 'mNumberTv'");
    target.mNumberTv = finder.castView(view, R.id.m_number_tv, "field 'mNumberTv'");
    view = finder.findRequiredView(source, R.id.m_photo_gv, "field 'mPhotoGv'");
    target.mPhotoGv = finder.castView(view, R.id.m_photo_gv, "field 'mPhotoGv'");
    view = finder.findRequiredView(source, R.id.m_choose_date_tv, "field 'mDataBtn' and method 'onViewClicked'");
    target.mDataBtn = finder.castView(view, R.id.m_choose_date_tv, "field 'mDataBtn'");
    unbinder.view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_show_status_ll, "field 'mShowStatusLl' and method 'onViewClicked'");
    target.mShowStatusLl = finder.castView(view, R.id.m_show_status_ll, "field 'mShowStatusLl'");
    unbinder.view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_show_status_tv, "field 'mShowStatusTv'");
    target.mShowStatusTv = finder.castView(view, R.id.m_show_status_tv, "field 'mShowStatusTv'");
    view = finder.findRequiredView(source, R.id.m_first_label_tv, "field 'mFirstLabelTv' and method 'onViewClicked'");
    target.mFirstLabelTv = finder.castView(view, R.id.m_first_label_tv, "field 'mFirstLabelTv'");
    unbinder.view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_second_label_tv, "field 'mSecondLabelTv' and method 'onViewClicked'");
    target.mSecondLabelTv = finder.castView(view, R.id.m_second_label_tv, "field 'mSecondLabelTv'");
    unbinder.view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_third_label_tv, "field 'mThirdLabelTv' and method 'onViewClicked'");
    target.mThirdLabelTv = finder.castView(view, R.id.m_third_label_tv, "field 'mThirdLabelTv'");
    unbinder.view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_show_iv, "field 'mShowIv' and method 'onViewClicked'");
    target.mShowIv = finder.castView(view, R.id.m_show_iv, "field 'mShowIv'");
    unbinder.view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_ll, "field 'mLabelLl'");
    target.mLabelLl = finder.castView(view, R.id.m_label_ll, "field 'mLabelLl'");
    // The returned unbinder is the only handle that can later undo these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that received a click listener, so the listeners can be
   * removed without another lookup.
   */
  protected static class InnerUnbinder<T extends WriteDiaryActivity> implements Unbinder {
    private T target;

    View view2131296311;

    View view2131297095;

    View view2131296644;

    View view2131296901;

    View view2131296714;

    View view2131296879;

    View view2131296925;

    View view2131296898;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each stored view's listener beside the matching field reset, so no view keeps calling
     * into the activity after unbinding.
     */
    protected void unbind(T target) {
      view2131296311.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      view2131297095.setOnClickListener(null);
      target.mRightTv = null;
      target.mDiaryEt = null;
      target.mNumberTv = null;
      target.mPhotoGv = null;
      view2131296644.setOnClickListener(null);
      target.mDataBtn = null;
      view2131296901.setOnClickListener(null);
      target.mShowStatusLl = null;
      target.mTimeTv = null;
      target.mShowStatusTv = null;
      view2131296714.setOnClickListener(null);
      target.mFirstLabelTv = null;
      view2131296879.setOnClickListener(null);
      target.mSecondLabelTv = null;
      view2131296925.setOnClickListener(null);
      target.mThirdLabelTv = null;
      view2131296898.setOnClickListener(null);
      target.mShowIv = null;
      target.mLabelLl = null;
    }
  }
}
