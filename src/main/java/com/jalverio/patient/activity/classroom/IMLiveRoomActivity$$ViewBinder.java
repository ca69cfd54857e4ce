/*
 * Connects IMLiveRoomActivity's annotated view fields and click method to the inflated layout when
 * ButterKnife binds the activity. bind finds each required view by id, casts it into the matching
 * field, and hooks the back arrow and send button to onViewClicked. The returned unbinder keeps
 * those two views, so unbind can remove their listeners and null every field.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.jalverio.patient.R;

public class IMLiveRoomActivity$$ViewBinder<T extends IMLiveRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field name when the id is missing from the layout,
    // so every listed id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_ll, "field 'titleLL'");
    target.titleLL = finder.castView(view, R.id.title_ll, "field 'titleLL'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // The back arrow is both a field and a click target. The view is also kept in the unbinder so
    // its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.message_editTview, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.show_live, "field 'showLive'");
    target.showLive = finder.castView(view, R.id.show_live, "field 'showLive'");
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    // The send button has no field, only a click binding, so the unbinder's reference is the only
    // handle for clearing its listener.
    view = finder.findRequiredView(source, R.id.send_imageView, "method 'onViewClicked'");
    unbinder.sendImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends IMLiveRoomActivity> implements Unbinder {
    private T target;

    View backIvView;

    View sendImageViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners; after this the activity must not
     * touch its views.
     */
    protected void unbind(T target) {
      target.titleLL = null;
      target.mTitleTv = null;
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.speaker_textView = null;
      target.logo_imageView = null;
      target.seriesName_textView = null;
      target.time_textView = null;
      target.countdownView = null;
      target.endTime_textView = null;
      target.checkBox = null;
      target.mMessageEt = null;
      target.messageList = null;
      target.show = null;
      target.display_imageView = null;
      target.showLive = null;
      target.voiceIv = null;
      sendImageViewView.setOnClickListener(null);
    }
  }
}
