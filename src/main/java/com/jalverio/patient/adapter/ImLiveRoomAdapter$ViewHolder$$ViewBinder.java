/*
 * Binds the seven view fields of an ImLiveRoomAdapter row holder from a row view, and returns an
 * Unbinder that clears them later. bind looks up each view by resource id through the Finder,
 * casts it to the field's type and stores it on the holder. The returned InnerUnbinder keeps the
 * holder until its single unbind call sets all seven fields back to null.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ImLiveRoomAdapter$ViewHolder$$ViewBinder<T extends ImLiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own
    // InnerUnbinder. It is returned only after every field has been set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument of each Finder call names the field for the error raised when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // like_layout is declared as a plain View, so the found view is stored without a cast.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImLiveRoomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each unbinder clears its holder only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.logo_imageView = null;
      target.name_textView = null;
      target.question_imageView = null;
      target.message_textView = null;
      target.time = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
