/*
 * Connects RecipesActivity's four view fields to the views in its layout and clears them again.
 * bind looks up each id as a required view, casts it to the field's type, assigns it and returns
 * an unbinder that holds the activity. unbind nulls the same four fields and drops the activity
 * reference, so a second call throws IllegalStateException.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RecipesActivity$$ViewBinder<T extends RecipesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the layout lacks this id or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    target.mSubTypeGv = finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecipesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what marks the bindings as released.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.back_iv = null;
      target.mTypeLv = null;
      target.mSubTypeGv = null;
    }
  }
}
