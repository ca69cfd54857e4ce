/*
 * Binds each view field of a chat row holder to its view in the inflated row, and later clears
 * those fields again. bind looks up every id with findRequiredView, casts the result into the
 * matching holder field, and returns an InnerUnbinder that keeps the holder. Calling that
 * unbinder's unbind nulls the same fields from a second, parallel list. The two lists must stay in
 * step: a field added to one but not the other is either never set or never released. Each
 * unbinder works only once, because a second unbind call throws.
 */
package com.jalverio.patient.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The bound type is the holder or a subclass of it. Fields are written directly on target, so they
 * must stay non-private in the holder.
 */
public class ChatNewAdapter$ViewHolder$$ViewBinder<T extends ChatNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own unbinder that also clears extra fields.
    ChatNewAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // quoted text names the field in that error. castView then converts the view to the field's
    // declared type, for example LinearLayout for chatLeftLl.
    view = finder.findRequiredView(source, R.id.chat_left_ll, "field 'chatLeftLl'");
    target.chatLeftLl = finder.castView(view, R.id.chat_left_ll, "field 'chatLeftLl'");
    view = finder.findRequiredView(source, R.id.chat_right_ll, "field 'chatRightLl'");
    target.chatRightLl = finder.castView(view, R.id.chat_right_ll, "field 'chatRightLl'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_share, "field 'leftShare'");
    target.leftShare = finder.castView(view, R.id.left_share, "field 'leftShare'");
    view = finder.findRequiredView(source, R.id.share_left_title, "field 'shareLeftTitle'");
    target.shareLeftTitle = finder.castView(view, R.id.share_left_title, "field 'shareLeftTitle'");
    view = finder.findRequiredView(source, R.id.share_left_desc, "field 'shareLeftDesc'");
    target.shareLeftDesc = finder.castView(view, R.id.share_left_desc, "field 'shareLeftDesc'");
    view = finder.findRequiredView(source, R.id.share_left_image, "field 'shareLeftImage'");
    target.shareLeftImage = finder.castView(view, R.id.share_left_image, "field 'shareLeftImage'");
    view = finder.findRequiredView(source, R.id.receiver_voice, "field 'receiverVoice'");
    target.receiverVoice = finder.castView(view, R.id.receiver_voice, "field 'receiverVoice'");
    view = finder.findRequiredView(source, R.id.receiver_voice_iv, "field 'receiverVoiceIv'");
    target.receiverVoiceIv = finder.castView(view, R.id.receiver_voice_iv, "field 'receiverVoiceIv'");
    view = finder.findRequiredView(source, R.id.receiver_duration, "field 'receiverDuration'");
    target.receiverDuration = finder.castView(view, R.id.receiver_duration, "field 'receiverDuration'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'");
    target.myIcon = finder.castView(view, R.id.my_icon, "field 'myIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.right_share, "field 'rightShare'");
    target.rightShare = finder.castView(view, R.id.right_share, "field 'rightShare'");
    view = finder.findRequiredView(source, R.id.share_right_title, "field 'shareRightTitle'");
    target.shareRightTitle = finder.castView(view, R.id.share_right_title, "field 'shareRightTitle'");
    view = finder.findRequiredView(source, R.id.share_right_desc, "field 'shareRightDesc'");
    target.shareRightDesc = finder.castView(view, R.id.share_right_desc, "field 'shareRightDesc'");
    view = finder.findRequiredView(source, R.id.share_right_image, "field 'shareRightImage'");
    target.shareRightImage = finder.castView(view, R.id.share_right_image, "field 'shareRightImage'");
    view = finder.findRequiredView(source, R.id.send_voice, "field 'sendVoice'");
    target.sendVoice = finder.castView(view, R.id.send_voice, "field 'sendVoice'");
    view = finder.findRequiredView(source, R.id.send_voice_iv, "field 'sendVoiceIv'");
    target.sendVoiceIv = finder.castView(view, R.id.send_voice_iv, "field 'sendVoiceIv'");
    view = finder.findRequiredView(source, R.id.send_duration, "field 'sendDuration'");
    target.sendDuration = finder.castView(view, R.id.send_duration, "field 'sendDuration'");
    // The unbinder comes back only after all of the fields are assigned; a failed lookup leaves
    // the holder partly bound and returns nothing.
    return unbinder;
  }

  /**
   * Hook for subclasses. The default unbinder keeps a reference to target until its unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatNewAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields get cleared. It is set to null after the first unbind, which marks the
     * bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind single-use: a second call finds target null and throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, so the overridable unbind(T) always
      // receives the live holder.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind sets, so the holder no longer refers to the views of its row. A
     * subclass that overrides this must still clear these fields.
     */
    protected void unbind(T target) {
      target.chatLeftLl = null;
      target.chatRightLl = null;
      target.leftTv = null;
      target.leftIv = null;
      target.leftName = null;
      target.leftIcon = null;
      target.leftShare = null;
      target.shareLeftTitle = null;
      target.shareLeftDesc = null;
      target.shareLeftImage = null;
      target.receiverVoice = null;
      target.receiverVoiceIv = null;
      target.receiverDuration = null;
      target.rightTv = null;
      target.rightIv = null;
      target.myIcon = null;
      target.time = null;
      target.tips = null;
      target.rightShare = null;
      target.shareRightTitle = null;
      target.shareRightDesc = null;
      target.shareRightImage = null;
      target.sendVoice = null;
      target.sendVoiceIv = null;
      target.sendDuration = null;
    }
  }
}
