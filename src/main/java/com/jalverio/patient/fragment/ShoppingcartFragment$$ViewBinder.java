/*
 * Butter Knife binding for the shopping cart fragment: bind looks up each required view in source
 * by ID, casts it into the matching field of the target fragment, and for clickable views attaches
 * a debouncing listener that forwards to target.onViewClicked. Each view that got a listener is
 * also kept in an InnerUnbinder, because unbind must clear those listeners after the fragment's
 * fields are nulled. The IDs here must stay in step with the @BindView and @OnClick IDs in the
 * fragment. The unbinder works once; a second unbind throws.
 */
package com.jalverio.patient.fragment;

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

/**
 * Generic over subclasses of the fragment so one binder serves any subclass that keeps these
 * fields and the onViewClicked method.
 */
public class ShoppingcartFragment$$ViewBinder<T extends ShoppingcartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass binder can return its own InnerUnbinder that
    // clears extra bindings; the returned unbinder holds the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, and Butter Knife puts it in the error
    // raised when no view with this ID exists in source.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // The view is kept in the unbinder as well as in the field, so its listener can still be
    // removed after unbind has nulled the field.
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings get no listener and so are not stored in the unbinder.
    view = finder.findRequiredView(source, R.id.top_space, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.top_space, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = (ImageView) finder.castView(view, R.id.m_search_iv, "field 'rightIv'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_camera_iv, "field 'mBackgroudLl'");
    target.mBackgroudLl = (LinearLayout) finder.castView(view, R.id.m_camera_iv, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_arrow_iv, "field 'mAllChoiceBottomIv' and method 'onViewClicked'");
    target.mAllChoiceBottomIv = (ImageView) finder.castView(view, R.id.m_arrow_iv, "field 'mAllChoiceBottomIv'");
    unbinder.allChoiceBottomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_et, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.m_question_et, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_article_tv, "field 'mAllChoiceTopIv' and method 'onViewClicked'");
    target.mAllChoiceTopIv = (ImageView) finder.castView(view, R.id.m_article_tv, "field 'mAllChoiceTopIv'");
    unbinder.allChoiceTopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_expert_tv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = (TextView) finder.castView(view, R.id.m_expert_tv, "field 'mEditTv'");
    unbinder.editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mCartLv'");
    target.mCartLv = (ListView) finder.castView(view, R.id.m_choice_iv, "field 'mCartLv'");
    view = finder.findRequiredView(source, R.id.m_content_ll, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = (TextView) finder.castView(view, R.id.m_content_ll, "field 'mCommitTv'");
    unbinder.commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_first_tag_tl, "field 'mEmptyIv'");
    target.mEmptyIv = (ImageView) finder.castView(view, R.id.m_first_tag_tl, "field 'mEmptyIv'");
    // This ID binds only the click method, so its view lives in the unbinder alone and no fragment
    // field refers to it.
    view = finder.findRequiredView(source, R.id.save_non_transition_alpha, "method 'onViewClicked'");
    unbinder.saveNonTransitionAlphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showCustom, "method 'onViewClicked'");
    unbinder.showCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the view hierarchy goes away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eight clickable views so that listeners and fields can be released
   * together.
   */
  protected static class InnerUnbinder<T extends ShoppingcartFragment> implements Unbinder {
    private T target;

    View backIvView;

    View rightIvView;

    View allChoiceBottomIvView;

    View allChoiceTopIvView;

    View editTvView;

    View commitTvView;

    View saveNonTransitionAlphaView;

    View showCustomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" marker, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects every view field to have been set by bind; a clickable view not bound there would
     * leave its field null and throw here.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.rightIv = null;
      target.mBackgroudLl = null;
      allChoiceBottomIvView.setOnClickListener(null);
      target.mAllChoiceBottomIv = null;
      target.mPriceTv = null;
      allChoiceTopIvView.setOnClickListener(null);
      target.mAllChoiceTopIv = null;
      editTvView.setOnClickListener(null);
      target.mEditTv = null;
      target.mCartLv = null;
      commitTvView.setOnClickListener(null);
      target.mCommitTv = null;
      target.mEmptyIv = null;
      saveNonTransitionAlphaView.setOnClickListener(null);
      showCustomView.setOnClickListener(null);
    }
  }
}
