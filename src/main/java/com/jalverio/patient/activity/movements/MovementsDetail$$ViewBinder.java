/*
 * ButterKnife binder for MovementsDetail. bind looks up each required view by id, casts it into
 * the activity's field, and routes five ids (right_tv, join, back_iv, join_ll, share) to
 * onViewClicked through DebouncingOnClickListener. The returned InnerUnbinder keeps those
 * clickable views so that unbind can detach their listeners and null every field. bind must run
 * before the activity touches any bound field, which is why onCreate calls ButterKnife.bind right
 * after setContentView.
 */
package com.jalverio.patient.activity.movements;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MovementsDetail$$ViewBinder<T extends MovementsDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as its listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message; castView casts to the field's type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = finder.castView(view, R.id.right_tv, "field 'rightIv'");
    unbinder.rightTvView = view;
    // Debouncing drops a second click arriving before the first has been handled, across all bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = finder.castView(view, R.id.join, "field 'join'");
    unbinder.joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // back_iv, join_ll and share are bound only for clicks, so they have no activity field, only
    // an unbinder slot.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_ll, "method 'onViewClicked'");
    unbinder.joinLlView = view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MovementsDetail> implements Unbinder {
    /**
     * Nulled after the first unbind; that null is what makes a second call throw.
     */
    private T target;

    View rightTvView;

    View joinView;

    View backIvView;

    View joinLlView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice fails loudly instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener as well as each field, because the anonymous listeners capture target
     * and would otherwise keep the activity reachable from the view tree.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightIv = null;
      target.logo = null;
      target.title = null;
      target.price = null;
      target.tagTv = null;
      target.time = null;
      target.address = null;
      target.phone = null;
      target.number = null;
      target.peopleGrid = null;
      joinView.setOnClickListener(null);
      target.join = null;
      target.tabLayout = null;
      target.viewPager = null;
      backIvView.setOnClickListener(null);
      joinLlView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}
