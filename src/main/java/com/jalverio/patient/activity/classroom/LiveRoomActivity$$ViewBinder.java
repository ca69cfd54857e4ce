/*
 * Binds the activity's view fields to layout views for ButterKnife and clears them again. bind
 * finds each id in the given source, requires it to exist, casts it to the field's type and
 * assigns it, then returns an unbinder holding the activity. Calling unbind on that unbinder nulls
 * every field, and a second call throws. Each field assigned in bind has a matching null
 * assignment in unbind, so adding or removing a bound view means changing both lists and the
 * @BindView fields together.
 */
package com.jalverio.patient.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.patient.R;

public class LiveRoomActivity$$ViewBinder<T extends LiveRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; if a required view is missing, findRequiredView
    // throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    // The description string names the field in any error raised for this id.
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.auto_checkBox, "field 'auto_checkBox'");
    target.auto_checkBox = finder.castView(view, R.id.auto_checkBox, "field 'auto_checkBox'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.middleTime_textView, "field 'middleTime_textView'");
    target.middleTime_textView = finder.castView(view, R.id.middleTime_textView, "field 'middleTime_textView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.message_recyclerView, "field 'message_recyclerView'");
    target.message_recyclerView = finder.castView(view, R.id.message_recyclerView, "field 'message_recyclerView'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'message_editTview'");
    target.message_editTview = finder.castView(view, R.id.message_editTview, "field 'message_editTview'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'send_imageView'");
    target.send_imageView = finder.castView(view, R.id.send_imageView, "field 'send_imageView'");
    view = finder.findRequiredView(source, R.id.over_imageView, "field 'over_imageView'");
    target.over_imageView = finder.castView(view, R.id.over_imageView, "field 'over_imageView'");
    // This field's id differs from its field name; the description string records the field name.
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveRoomActivity> implements Unbinder {
    /**
     * Held until unbind and nulled afterwards, so the activity is no longer referenced here and a
     * repeat call can be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order.
     */
    protected void unbind(final T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.display_imageView = null;
      target.logo_imageView = null;
      target.seriesName_textView = null;
      target.speaker_textView = null;
      target.auto_checkBox = null;
      target.voiceLineView = null;
      target.time_textView = null;
      target.middleTime_textView = null;
      target.endTime_textView = null;
      target.message_recyclerView = null;
      target.message_editTview = null;
      target.checkBox = null;
      target.send_imageView = null;
      target.over_imageView = null;
      target.countdownView = null;
    }
  }
}
