/*
 * Binds the three views of a ShowPicAdapter row holder by looking each one up by id in the source
 * and casting it to the field's type, and returns an unbinder that later clears those fields. bind
 * has to run before the holder's views are used, and unbind can run once.
 */
package com.jalverio.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ShowPicAdapter$ViewHolder$$ViewBinder<T extends ShowPicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the quoted string names the field in that
    // failure; backgroud needs no cast because its field is a plain View.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.backgroud, "field 'backgroud'");
    target.backgroud = view;
    view = finder.findRequiredView(source, R.id.m_photo_ll, "field 'mPhotoLl'");
    target.mPhotoLl = finder.castView(view, R.id.m_photo_ll, "field 'mPhotoLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowPicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPicIv = null;
      target.backgroud = null;
      target.mPhotoLl = null;
    }
  }
}
