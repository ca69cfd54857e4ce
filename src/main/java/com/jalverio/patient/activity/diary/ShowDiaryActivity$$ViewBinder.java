/*
 * Binds ShowDiaryActivity's view fields by ID and routes clicks on four views (the right icon,
 * send, like and back) to its onViewClicked. bind looks each view up with the Finder and casts it
 * into the target's field. For each clickable view it also attaches a listener and keeps the view
 * in the InnerUnbinder. The returned unbinder later detaches those four listeners and nulls every
 * field, and it can be used only once.
 */
package com.jalverio.patient.activity.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * The binder is generic in T, so a subclass of the activity can be bound through the same code.
 */
public class ShowDiaryActivity$$ViewBinder<T extends ShowDiaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the given description, when the ID is absent from source. A
    // layout missing any of these views therefore stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // The view is also kept in the unbinder, because its field will be nulled and back_iv has no
    // field at all. This leaves the unbinder its own handle for clearing the listener.
    unbinder.rightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked, so
    // one double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_note_tv, "field 'mNoteTv'");
    target.mNoteTv = finder.castView(view, R.id.m_note_tv, "field 'mNoteTv'");
    view = finder.findRequiredView(source, R.id.m_show_gv, "field 'mShowGv'");
    target.mShowGv = finder.castView(view, R.id.m_show_gv, "field 'mShowGv'");
    view = finder.findRequiredView(source, R.id.m_good_tv, "field 'mGoodTv'");
    target.mGoodTv = finder.castView(view, R.id.m_good_tv, "field 'mGoodTv'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_comment_lv, "field 'mCommentLv'");
    target.mCommentLv = finder.castView(view, R.id.m_comment_lv, "field 'mCommentLv'");
    view = finder.findRequiredView(source, R.id.m_good_number_tv, "field 'mGoodNumberTv'");
    target.mGoodNumberTv = finder.castView(view, R.id.m_good_number_tv, "field 'mGoodNumberTv'");
    view = finder.findRequiredView(source, R.id.m_comment_number_tv, "field 'mCommentNumberTv'");
    target.mCommentNumberTv = finder.castView(view, R.id.m_comment_number_tv, "field 'mCommentNumberTv'");
    view = finder.findRequiredView(source, R.id.m_send_tv, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = finder.castView(view, R.id.m_send_tv, "field 'mSendTv'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.m_comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.m_bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.m_bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.m_good_iv, "field 'mGoodIv' and method 'onViewClicked'");
    target.mGoodIv = finder.castView(view, R.id.m_good_iv, "field 'mGoodIv'");
    unbinder.goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.m_comment_iv, "field 'mCommentIv'");
    target.mCommentIv = finder.castView(view, R.id.m_comment_iv, "field 'mCommentIv'");
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl'");
    target.mGoodLl = finder.castView(view, R.id.m_good_ll, "field 'mGoodLl'");
    // back_iv is bound only for its click, so no field is assigned for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * This protected factory lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views needed to undo the bindings.
   */
  protected static class InnerUnbinder<T extends ShowDiaryActivity> implements Unbinder {
    private T target;

    View rightView;

    View sendView;

    View goodView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored click listener and nulls every bound field, so the activity keeps no
     * references to its views. Subclasses that add bindings can override it.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.mRightToIv = null;
      target.mHeadIv = null;
      target.mNameTv = null;
      target.mStatusTv = null;
      target.mNoteTv = null;
      target.mShowGv = null;
      target.mGoodTv = null;
      target.scrollView = null;
      target.mCommentLv = null;
      target.mGoodNumberTv = null;
      target.mCommentNumberTv = null;
      sendView.setOnClickListener(null);
      target.mSendTv = null;
      target.mCommentEt = null;
      target.mBottomLl = null;
      target.root = null;
      goodView.setOnClickListener(null);
      target.mGoodIv = null;
      target.mCommentIv = null;
      target.mGoodLl = null;
      backView.setOnClickListener(null);
    }
  }
}
