/*
 * Binds ArticleDetailsActivity's views for ButterKnife. bind finds each required view in source,
 * casts it into the matching field, and wires m_right_iv and back_iv to onViewClicked through
 * debouncing listeners. The returned InnerUnbinder keeps those two views so that unbind can detach
 * their listeners and clear every bound field. unbind may be called only once per bind.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ArticleDetailsActivity$$ViewBinder<T extends com.jalverio.patient.activity.home.ArticleDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // m_right_iv is both a field and a click target, so the same view is stored in mRightIv and in
    // rightView.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the permission
    // check and share dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_article_tv, "field 'mArticleTv'");
    target.mArticleTv = finder.castView(view, R.id.m_article_tv, "field 'mArticleTv'");
    view = finder.findRequiredView(source, R.id.m_content_ll, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.m_content_ll, "field 'mContentLl'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    // findRequiredView fails when an id is missing from the inflated layout, so every id bound
    // here must exist in activity_article_details.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.home.ArticleDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; target is set to null once the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches both click listeners and nulls all seven fields, so the activity's view fields must
     * not be used after unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.mArticleTv = null;
      target.mContentLl = null;
      target.mTimeTv = null;
      target.mTipTv = null;
      target.mPicIv = null;
      backView.setOnClickListener(null);
    }
  }
}
