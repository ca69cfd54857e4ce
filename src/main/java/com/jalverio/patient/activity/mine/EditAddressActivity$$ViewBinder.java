/*
 * Binds the views for the address screen. bind finds each required view by id, assigns it to the
 * activity's field and attaches debouncing click listeners that forward to onViewClicked. The
 * returned InnerUnbinder keeps the clickable views so that unbind can remove their listeners and
 * null the fields. ButterKnife's findRequiredView throws if an id is missing from the inflated
 * layout, and the description string names the field or method in that error.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

/**
 * The type parameter lets the same binder serve the activity or its subclasses.
 */
public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    // Each view that carries a click handler is also stored in the unbinder, because unbind needs
    // the view itself to clear the listener after the field is nulled.
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    unbinder.addrView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap on save runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_detail_et, "field 'mDetailEt'");
    target.mDetailEt = finder.castView(view, R.id.m_detail_et, "field 'mDetailEt'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    unbinder.choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = finder.castView(view, R.id.m_delete_tv, "field 'mDeleteTv'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hide_1, "field 'hide1'");
    target.hide1 = finder.castView(view, R.id.hide_1, "field 'hide1'");
    view = finder.findRequiredView(source, R.id.hide_2, "field 'hide2'");
    target.hide2 = finder.castView(view, R.id.hide_2, "field 'hide2'");
    view = finder.findRequiredView(source, R.id.hide_3, "field 'hide3'");
    target.hide3 = finder.castView(view, R.id.hide_3, "field 'hide3'");
    view = finder.findRequiredView(source, R.id.hide_4, "field 'hide4'");
    target.hide4 = finder.castView(view, R.id.hide_4, "field 'hide4'");
    // back_iv has no field in the activity; it is looked up only to attach the back click handler.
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

  /**
   * This factory can be overridden so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditAddressActivity> implements Unbinder {
    private T target;

    View addrView;

    View choiceView;

    View deleteView;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners from the stored views and nulls every bound field, so the activity
     * holds no view references afterwards.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mNameEt = null;
      target.mMobileEt = null;
      addrView.setOnClickListener(null);
      target.mAddrTv = null;
      target.mDetailEt = null;
      choiceView.setOnClickListener(null);
      target.mChoiceIv = null;
      deleteView.setOnClickListener(null);
      target.mDeleteTv = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      target.hide1 = null;
      target.hide2 = null;
      target.hide3 = null;
      target.hide4 = null;
      backView.setOnClickListener(null);
    }
  }
}
