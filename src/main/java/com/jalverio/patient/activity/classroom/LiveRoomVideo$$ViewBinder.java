/*
 * Connects LiveRoomVideo's annotated view fields to the views in its inflated layout, and undoes
 * that connection later. bind looks up each id in source, casts the result to the field type and
 * assigns it to the activity. The returned InnerUnbinder keeps the activity and, on unbind, nulls
 * the same eight fields. bind must run after setContentView so that the ids exist.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.patient.R;

public class LiveRoomVideo$$ViewBinder<T extends com.jalverio.patient.activity.classroom.LiveRoomVideo>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted field description in its message, if the id is
    // missing from the bound layout, so every id here must exist there.
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_textView, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logoIv'");
    target.logoIv = finder.castView(view, R.id.logo_imageView, "field 'logoIv'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.seriesName_textView, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speakerTv'");
    target.speakerTv = finder.castView(view, R.id.speaker_textView, "field 'speakerTv'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTimeTv'");
    target.totalTimeTv = finder.castView(view, R.id.total_time, "field 'totalTimeTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.video_list, "field 'videoList'");
    target.videoList = finder.castView(view, R.id.video_list, "field 'videoList'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply a different InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.classroom.LiveRoomVideo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls fields: bind sets no listeners for this activity, so there is nothing else to
     * remove.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.logoIv = null;
      target.courseName = null;
      target.speakerTv = null;
      target.totalTimeTv = null;
      target.timeTv = null;
      target.voiceLineView = null;
      target.videoList = null;
    }
  }
}
