/*
 * Binds RecommendDetailActivity's fields to its layout views and routes clicks on birthday, back,
 * buy and sure to onViewClicked. bind looks up each view by id, requiring it to exist and casting
 * it to the field's type, and records the four clickable views in an InnerUnbinder. Calling unbind
 * on that object nulls every field and detaches the listeners; a second call throws because the
 * target reference has already been cleared.
 */
package com.jalverio.patient.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * T may be the activity or any subclass, so the same binder serves both.
 */
public class RecommendDetailActivity$$ViewBinder<T extends com.jalverio.patient.activity.message.RecommendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.chanpin, "field 'chanpin'");
    target.chanpin = finder.castView(view, R.id.chanpin, "field 'chanpin'");
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.goods_max_money, "field 'goodsMaxMoney'");
    target.goodsMaxMoney = finder.castView(view, R.id.goods_max_money, "field 'goodsMaxMoney'");
    view = finder.findRequiredView(source, R.id.goods_min_money, "field 'goodsMinMoney'");
    target.goodsMinMoney = finder.castView(view, R.id.goods_min_money, "field 'goodsMinMoney'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_price_show, "field 'mPriceShow'");
    target.mPriceShow = finder.castView(view, R.id.m_price_show, "field 'mPriceShow'");
    view = finder.findRequiredView(source, R.id.wbContent, "field 'wbContent'");
    target.wbContent = finder.castView(view, R.id.wbContent, "field 'wbContent'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The birthday view is both a field and a click target, so it is saved for unbind and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.birthdayView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables on the next
    // main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // back_iv is only a click target, so no field is set for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four clickable views, because their listeners must be removed later
   * even though back, buy and sure have no fields.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.message.RecommendDetailActivity> implements Unbinder {
    private T target;

    View birthdayView;

    View backIvView;

    View buyView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target is set to null just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every reference so the activity's views can be released; listeners are removed
     * through the saved views rather than through the fields.
     */
    protected void unbind(T target) {
      target.scrollView = null;
      target.mTitleTv = null;
      target.mRightIv = null;
      target.content = null;
      target.title = null;
      target.chanpin = null;
      target.baoming = null;
      target.goodsImage = null;
      target.goodsTitle = null;
      target.goodsMaxMoney = null;
      target.goodsMinMoney = null;
      target.mBackgroudLl = null;
      target.mPriceShow = null;
      target.wbContent = null;
      target.name = null;
      target.phone = null;
      birthdayView.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.time = null;
      backIvView.setOnClickListener(null);
      buyView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
