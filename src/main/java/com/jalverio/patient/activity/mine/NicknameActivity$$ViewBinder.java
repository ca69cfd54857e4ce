/*
 * ButterKnife binder for NicknameActivity. bind finds each required view, casts it into the
 * activity's field, and gives save_btn and back_iv debouncing listeners that call onViewClicked.
 * Those two views are kept in the unbinder so unbind can clear their listeners and null the
 * fields.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class NicknameActivity$$ViewBinder<T extends NicknameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NicknameActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_nickname_et, "field 'mNicknameEt'");
    target.mNicknameEt = finder.castView(view, R.id.m_nickname_et, "field 'mNicknameEt'");
    // Save is both a field and a click target, so it is assigned to the activity and also kept in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = finder.castView(view, R.id.save_btn, "field 'mSaveBtn'");
    unbinder.saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // back_iv has only a click binding, so just the unbinder keeps it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NicknameActivity> implements Unbinder {
    private T target;

    View saveBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing the target makes unbind work only once; a second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both listeners, which hold the target, then nulls every bound field.
     */
    protected void unbind(T target) {
      target.mTipTv = null;
      target.mTitleTv = null;
      target.mNicknameEt = null;
      saveBtnView.setOnClickListener(null);
      target.mSaveBtn = null;
      backIvView.setOnClickListener(null);
    }
  }
}
