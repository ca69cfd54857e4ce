/*
 * Connects GroupDetailActivity's annotated fields and click handler to its layout. bind looks up
 * each required view by id and casts it into the matching field. Clickable views also get a
 * listener that forwards to onViewClicked. Those views are kept in an InnerUnbinder so that unbind
 * can later detach the listeners and clear the fields. bind must run after the content view is
 * set, and unbind may run only once.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class GroupDetailActivity$$ViewBinder<T extends com.jalverio.patient.activity.message.GroupDetailActivity>  implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every listed id must exist there.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    // The debouncing listener ignores clicks that follow a handled one in quick succession, so a
    // double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    unbinder.iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.change_name, "field 'changeName' and method 'onViewClicked'");
    target.changeName = finder.castView(view, R.id.change_name, "field 'changeName'");
    unbinder.changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage' and method 'onViewClicked'");
    target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
    unbinder.groupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_zxing, "field 'groupZxing' and method 'onViewClicked'");
    target.groupZxing = finder.castView(view, R.id.group_zxing, "field 'groupZxing'");
    unbinder.groupZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_announcement, "field 'groupAnnouncement' and method 'onViewClicked'");
    target.groupAnnouncement = finder.castView(view, R.id.group_announcement, "field 'groupAnnouncement'");
    unbinder.groupAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.announcement_tv, "field 'announcementTv'");
    target.announcementTv = finder.castView(view, R.id.announcement_tv, "field 'announcementTv'");
    view = finder.findRequiredView(source, R.id.nick_name_ll, "field 'nickNameLl'");
    target.nickNameLl = finder.castView(view, R.id.nick_name_ll, "field 'nickNameLl'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv and group_people have no field; only their listener is set, and the view is kept so
    // that it can be detached later.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_people, "method 'onViewClicked'");
    unbinder.groupPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every clickable view so that their listeners can be removed without
   * looking the views up again.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.message.GroupDetailActivity> implements Unbinder {
    private T target;

    View addView;

    View iconView;

    View changeNameView;

    View groupManageView;

    View groupZxingView;

    View groupAnnouncementView;

    View exitView;

    View backIvView;

    View groupPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so that repeat calls are detected by the check above.
      target = null;
    }

    /**
     * Detaches each click listener so the views no longer call into the activity, and nulls every
     * bound field; the activity must not use these fields afterwards.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      addView.setOnClickListener(null);
      target.add = null;
      iconView.setOnClickListener(null);
      target.icon = null;
      target.name = null;
      changeNameView.setOnClickListener(null);
      target.changeName = null;
      target.number = null;
      groupManageView.setOnClickListener(null);
      target.groupManage = null;
      groupZxingView.setOnClickListener(null);
      target.groupZxing = null;
      groupAnnouncementView.setOnClickListener(null);
      target.groupAnnouncement = null;
      target.announcementTv = null;
      target.nickNameLl = null;
      exitView.setOnClickListener(null);
      target.exit = null;
      backIvView.setOnClickListener(null);
      groupPeopleView.setOnClickListener(null);
    }
  }
}
