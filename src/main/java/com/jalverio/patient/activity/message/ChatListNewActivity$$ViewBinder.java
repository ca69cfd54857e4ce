/*
 * Generated ButterKnife binder for ChatListNewActivity. bind looks up each required view by id and
 * casts it into the activity field. For the seven clickable views it also installs a debounced
 * listener that forwards to onViewClicked. The returned InnerUnbinder keeps those clickable views,
 * so unbind can detach their listeners and null the fields again.
 */
package com.jalverio.patient.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChatListNewActivity$$ViewBinder<T extends ChatListNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field the view was meant for.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // Views that also take clicks are stored on the unbinder and given a
    // DebouncingOnClickListener, which suppresses rapid repeat clicks before calling
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.mMessageEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.expressionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are just assigned; they need no listener and no unbinder field.
    view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
    target.imgViewpager = finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'voiceLL'");
    target.voiceLL = finder.castView(view, R.id.voice_ll, "field 'voiceLL'");
    view = finder.findRequiredView(source, R.id.send_voice, "field 'sendVoiceAnim'");
    target.sendVoiceAnim = finder.castView(view, R.id.send_voice, "field 'sendVoiceAnim'");
    view = finder.findRequiredView(source, R.id.send_voice_cancel, "field 'sendVoiceCancel'");
    target.sendVoiceCancel = finder.castView(view, R.id.send_voice_cancel, "field 'sendVoiceCancel'");
    view = finder.findRequiredView(source, R.id.send_voice_mic, "field 'sendVoiceMic'");
    target.sendVoiceMic = finder.castView(view, R.id.send_voice_mic, "field 'sendVoiceMic'");
    view = finder.findRequiredView(source, R.id.voice_show_text, "field 'voiceShowText'");
    target.voiceShowText = finder.castView(view, R.id.voice_show_text, "field 'voiceShowText'");
    view = finder.findRequiredView(source, R.id.point_1, "field 'point1'");
    target.point1 = finder.castView(view, R.id.point_1, "field 'point1'");
    view = finder.findRequiredView(source, R.id.point_2, "field 'point2'");
    target.point2 = finder.castView(view, R.id.point_2, "field 'point2'");
    view = finder.findRequiredView(source, R.id.point_3, "field 'point3'");
    target.point3 = finder.castView(view, R.id.point_3, "field 'point3'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'imgShow'");
    target.imgShow = finder.castView(view, R.id.img_show, "field 'imgShow'");
    // back_iv has no field on the activity; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned for the caller to unbind later; the listeners stay attached until then.
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind fills in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views so their listeners can be removed on unbind.
   */
  protected static class InnerUnbinder<T extends ChatListNewActivity> implements Unbinder {
    private T target;

    View mRightIvView;

    View voiceIvView;

    View mMessageEtView;

    View expressionIvView;

    View photoIvView;

    View sendTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every listener set in bind and nulls every bound field; after this the activity's
     * view fields are null.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      voiceIvView.setOnClickListener(null);
      target.voiceIv = null;
      target.voiceTv = null;
      mMessageEtView.setOnClickListener(null);
      target.mMessageEt = null;
      expressionIvView.setOnClickListener(null);
      target.expressionIv = null;
      photoIvView.setOnClickListener(null);
      target.photoIv = null;
      sendTvView.setOnClickListener(null);
      target.sendTv = null;
      target.imgViewpager = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.voiceLL = null;
      target.sendVoiceAnim = null;
      target.sendVoiceCancel = null;
      target.sendVoiceMic = null;
      target.voiceShowText = null;
      target.point1 = null;
      target.point2 = null;
      target.point3 = null;
      target.imgShow = null;
      // back_iv only had a listener to remove, with no activity field to clear.
      backIvView.setOnClickListener(null);
    }
  }
}
