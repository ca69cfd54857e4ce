/*
 * Connects ShopCartActivity's annotated fields and its click handler to views in the layout. bind
 * looks up each required view by id, casts it into the target's field, and gives every clickable
 * view a DebouncingOnClickListener that forwards to onViewClicked. Clickable views are also stored
 * in an InnerUnbinder, whose unbind detaches their listeners and nulls the target's fields. unbind
 * may run only once; a second call throws.
 */
package com.jalverio.patient.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field and method that need this view; ButterKnife puts it in the
    // error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    unbinder.view2131296311 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = finder.castView(view, R.id.m_right_iv, "field 'rightIv'");
    unbinder.view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv' and method 'onViewClicked'");
    target.mAllChoiceBottomIv = finder.castView(view, R.id.m_all_choice_bottom_iv, "field 'mAllChoiceBottomIv'");
    unbinder.view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = finder.castView(view, R.id.m_all_choice_top_iv, "field 'mAllChoiceTopIv'");
    unbinder.view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_edit_tv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = finder.castView(view, R.id.m_edit_tv, "field 'mEditTv'");
    unbinder.view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_cart_lv, "field 'mCartLv'");
    target.mCartLv = finder.castView(view, R.id.m_cart_lv, "field 'mCartLv'");
    view = finder.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = finder.castView(view, R.id.m_commit_tv, "field 'mCommitTv'");
    unbinder.view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.m_empty_iv, "field 'mEmptyIv'");
    // right_tv and share_patient have no field and are looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    unbinder.view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_patient, "method 'onViewClicked'");
    unbinder.view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound activity and each view that received a click listener, so everything bind
   * attached can be released.
   */
  protected static class InnerUnbinder<T extends ShopCartActivity> implements Unbinder {
    private T target;

    /**
     * Each of these fields holds one clickable view so unbind can clear its listener.
     */
    View view2131296311;

    View view2131296868;

    View view2131296609;

    View view2131296610;

    View view2131296705;

    View view2131296668;

    View view2131297095;

    View view2131297157;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a repeat call fails loudly instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target both releases the activity and arms the check above.
      target = null;
    }

    /**
     * After this runs the activity's bound fields are null, so its code must not touch those views
     * afterwards.
     */
    protected void unbind(T target) {
      view2131296311.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      view2131296868.setOnClickListener(null);
      target.rightIv = null;
      target.mBackgroudLl = null;
      view2131296609.setOnClickListener(null);
      target.mAllChoiceBottomIv = null;
      target.mPriceTv = null;
      view2131296610.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      view2131296705.setOnClickListener(null);
      target.mEditTv = null;
      target.mCartLv = null;
      view2131296668.setOnClickListener(null);
      target.mCommitTv = null;
      target.mEmptyIv = null;
      view2131297095.setOnClickListener(null);
      view2131297157.setOnClickListener(null);
    }
  }
}
