/*
 * Connects UserInfoActivity's annotated fields and handlers when the activity is bound. Each view
 * is looked up by id and assigned to its field. Listeners forward clicks to onViewClicked and list
 * taps to onItemClik. The returned unbinder keeps the views that received listeners so that unbind
 * can detach them and clear the fields.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is required, so a missing id makes binding fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_head_ll, "field 'mHeadLl' and method 'onViewClicked'");
    target.mHeadLl = finder.castView(view, R.id.m_head_ll, "field 'mHeadLl'");
    unbinder.headLlView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not start
    // the permission and picker flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_info_lv, "field 'mInfoLv' and method 'onItemClik'");
    target.mInfoLv = finder.castView(view, R.id.m_info_lv, "field 'mInfoLv'");
    unbinder.infoLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; onItemClik maps it to the infos index.
        target.onItemClik(p2);
      }
    });
    // The back arrow gets a click handler but no field.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View headLlView;

    View infoLvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once; a second call throws because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners and clears the fields. backIvView only loses its listener because it
     * has no field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mHeadIv = null;
      headLlView.setOnClickListener(null);
      target.mHeadLl = null;
      ((AdapterView<?>) infoLvView).setOnItemClickListener(null);
      target.mInfoLv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
