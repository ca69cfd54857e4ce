/*
 * Wires FriendDetailActivity's views by looking each id up in source and casting it into the
 * matching field. It also attaches debounced click listeners on add, send message, delete and
 * back, all forwarding to onViewClicked. The returned InnerUnbinder keeps the clickable views so
 * it can detach their listeners and null the fields later.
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
import com.jalverio.patient.widget.SwitchButton;

public class FriendDetailActivity$$ViewBinder<T extends FriendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // This view both fills a field and receives the click handler, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // The view is kept in the unbinder because target.add is nulled on unbind, yet its listener
    // still has to be removed.
    unbinder.addView = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not start
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onViewClicked'");
    target.sendMsg = finder.castView(view, R.id.send_msg, "field 'sendMsg'");
    unbinder.sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_friend, "field 'deleteFriend' and method 'onViewClicked'");
    target.deleteFriend = finder.castView(view, R.id.delete_friend, "field 'deleteFriend'");
    unbinder.deleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_show, "field 'nickShow'");
    target.nickShow = finder.castView(view, R.id.nick_show, "field 'nickShow'");
    view = finder.findRequiredView(source, R.id.show_switch, "field 'showSwitch'");
    target.showSwitch = finder.castView(view, R.id.show_switch, "field 'showSwitch'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // back_iv has no field on the activity; it only gets a listener, so the unbinder copy is its
    // only reference here.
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

  /**
   * Kept as a separate protected step so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that carry listeners, so unbinding can proceed even after
   * the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends FriendDetailActivity> implements Unbinder {
    private T target;

    View addView;

    View sendMsgView;

    View deleteFriendView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches each click listener through the stored views rather
     * than the target's fields.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.icon = null;
      target.name = null;
      target.nickName = null;
      target.address = null;
      addView.setOnClickListener(null);
      target.add = null;
      sendMsgView.setOnClickListener(null);
      target.sendMsg = null;
      deleteFriendView.setOnClickListener(null);
      target.deleteFriend = null;
      target.nickShow = null;
      target.showSwitch = null;
      target.switchButton = null;
      backIvView.setOnClickListener(null);
    }
  }
}
