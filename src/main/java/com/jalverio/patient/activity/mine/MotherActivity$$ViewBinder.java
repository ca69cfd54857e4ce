/*
 * Wires MotherActivity's annotated fields and its click handler to the layout views. bind looks up
 * each required view by id and casts it into the target field. For the four clickable views it
 * also installs a debouncing listener that forwards to onViewClicked, and keeps those views in an
 * unbinder. unbind detaches those listeners and nulls every field, and it can run only once per
 * binding.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MotherActivity$$ViewBinder<T extends MotherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required. The description string names the field, and the handler where one
    // exists, for the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // The view is kept on the unbinder so unbind can detach its listener without relying on the
    // target field.
    unbinder.rightTvView = view;
    // All four clickable views route to the same onViewClicked, which tells them apart by view id;
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_pregnant_tv, "field 'mPregnantTv'");
    target.mPregnantTv = finder.castView(view, R.id.m_pregnant_tv, "field 'mPregnantTv'");
    view = finder.findRequiredView(source, R.id.m_pregnant_ll, "field 'mPregnantLl' and method 'onViewClicked'");
    target.mPregnantLl = finder.castView(view, R.id.m_pregnant_ll, "field 'mPregnantLl'");
    unbinder.pregnantLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sex_tv, "field 'mSexTv'");
    target.mSexTv = finder.castView(view, R.id.m_sex_tv, "field 'mSexTv'");
    view = finder.findRequiredView(source, R.id.m_sex_ll, "field 'mSexLl' and method 'onViewClicked'");
    target.mSexLl = finder.castView(view, R.id.m_sex_ll, "field 'mSexLl'");
    unbinder.sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_change_tv, "field 'mChangeTv' and method 'onViewClicked'");
    target.mChangeTv = finder.castView(view, R.id.m_change_tv, "field 'mChangeTv'");
    unbinder.changeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    return unbinder;
  }

  /**
   * Factory hook, so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four clickable views, which are needed to remove their listeners on
   * unbind.
   */
  protected static class InnerUnbinder<T extends MotherActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View pregnantLlView;

    View sexLlView;

    View changeTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackIv = null;
      target.mTitleTv = null;
      // The listener is removed before the field is cleared, so the view no longer calls back into
      // the released activity.
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mPregnantTv = null;
      pregnantLlView.setOnClickListener(null);
      target.mPregnantLl = null;
      target.mSexTv = null;
      sexLlView.setOnClickListener(null);
      target.mSexLl = null;
      changeTvView.setOnClickListener(null);
      target.mChangeTv = null;
      target.mStatusIv = null;
    }
  }
}
