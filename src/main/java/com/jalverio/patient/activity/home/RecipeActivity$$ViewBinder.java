/*
 * Binds RecipeActivity's views by id, casts and stores them on the activity, and routes back_iv
 * clicks to onViewClicked and list row taps to onItemClik. The two views with listeners are kept
 * so unbind can detach them before nulling the fields. Unbinding works once; calling it again
 * throws.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class RecipeActivity$$ViewBinder<T extends RecipeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // The debounced listener ignores a repeat tap that arrives while the first one is being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.recipe_lv, "field 'mRecipeLv' and method 'onItemClik'");
    target.mRecipeLv = finder.castView(view, R.id.recipe_lv, "field 'mRecipeLv'");
    unbinder.recipeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the row view and row id are dropped. The position
          // counts rows as the ListView reports them.
          target.onItemClik(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecipeActivity> implements Unbinder {
    private T target;

    View backIvView;

    /**
     * Stored as a plain View, so it is cast back to AdapterView when its listener is removed.
     */
    View recipeLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners come off first through the saved views, then every bound field is nulled.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      ((AdapterView<?>) recipeLvView).setOnItemClickListener(null);
      target.mRecipeLv = null;
      target.loading = null;
    }
  }
}
