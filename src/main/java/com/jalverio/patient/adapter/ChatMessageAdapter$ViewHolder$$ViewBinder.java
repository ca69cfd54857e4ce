/*
 * Binds and releases the six view fields of a ChatMessageAdapter.ViewHolder. bind finds each
 * required id in the source, casts it to the field's type and stores it, then returns an
 * InnerUnbinder that holds the target. Its first unbind nulls all six fields, and a repeated call
 * throws.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ChatMessageAdapter$ViewHolder$$ViewBinder<T extends ChatMessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is obtained through createUnbinder before the lookups, so a subclass can
    // substitute its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // like_layout is declared as a plain View, so the found view is assigned directly without the
    // cast step the typed fields use.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  /**
   * Default factory. It only wraps the target, for bind to return.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. Throwing makes a double release visible.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference marks the binding as released and stops the unbinder keeping the
      // holder alive.
      target = null;
    }

    /**
     * Nulls exactly the six fields bind set. A field added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.logo_imageView = null;
      target.name_textView = null;
      target.question_imageView = null;
      target.message_textView = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
