/*
 * Wires a ChatFriendNewActivity to its layout. bind looks up every annotated view in the source,
 * casts it into the matching target field, and attaches click listeners that all forward to
 * target.onViewClicked. Each view that gets a listener is also kept in the InnerUnbinder that bind
 * returns. Calling unbind on it later nulls the target's view fields and detaches those listeners.
 * bind must run after the activity's content view is set, since every lookup is required.
 */
package com.jalverio.patient.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChatFriendNewActivity$$ViewBinder<T extends ChatFriendNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // The view is stored so unbind can remove this listener even though the target's own field is
    // nulled in the same pass.
    unbinder.view2131296868 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. doClick passes the clicked view on,
    // and onViewClicked switches on its id, so all seven listeners share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    // The message field is bound both as a field and for clicks, so tapping the edit text also
    // reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through imgShow, views are bound as fields only, with no listener and no unbinder
    // entry.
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
    // back_iv has no field in the activity; it is looked up only to attach the click listener, so
    // the unbinder field is its only reference.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory hook: a subclass binder can return its own InnerUnbinder subtype to clear
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus one reference per view that received a click listener.
   */
  protected static class InnerUnbinder<T extends ChatFriendNewActivity> implements Unbinder {
    private T target;

    /**
     * Each of these seven View fields is set once in bind and read once in unbind(T) to detach the
     * click listener.
     */
    View view2131296868;

    View view2131297358;

    View view2131296781;

    View view2131296437;

    View view2131297042;

    View view2131297139;

    View view2131296311;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after the protected unbind has run is what makes the guard above fire on a
      // repeat call.
      target = null;
    }

    /**
     * Clears every field bind set and removes all seven click listeners, so the views no longer
     * call onViewClicked on this target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      view2131296868.setOnClickListener(null);
      target.mRightIv = null;
      view2131297358.setOnClickListener(null);
      target.voiceIv = null;
      target.voiceTv = null;
      view2131296781.setOnClickListener(null);
      target.mMessageEt = null;
      view2131296437.setOnClickListener(null);
      target.expressionIv = null;
      view2131297042.setOnClickListener(null);
      target.photoIv = null;
      view2131297139.setOnClickListener(null);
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
      view2131296311.setOnClickListener(null);
    }
  }
}
