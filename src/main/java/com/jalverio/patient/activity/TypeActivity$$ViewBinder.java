/*
 * Wires TypeActivity's bound views and handlers. bind finds each view by id, casts it into the
 * activity's field and attaches a listener that forwards to the activity's click or item-click
 * method. Views that carry listeners are also kept in an InnerUnbinder. Its unbind detaches those
 * listeners and nulls every field, and it may run only once.
 */
package com.jalverio.patient.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class TypeActivity$$ViewBinder<T extends TypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener routes the click through doClick. All three buttons share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view has no handler, so it is not kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_search_et, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = finder.castView(view, R.id.m_message_iv, "field 'mAddrTv'");
    unbinder.messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnTypeItems'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv' and method 'OnSubTypeItems'");
    target.mSubTypeGv = finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    unbinder.subTypeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnSubTypeItems(p2);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TypeActivity> implements Unbinder {
    private T target;

    View backIvView;
    View messageIvView;
    View searchIvView;
    View typeLvView;
    View subTypeGvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners through the views saved during bind, then nulls each field so the
     * activity holds no views after unbinding.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      messageIvView.setOnClickListener(null);
      target.mAddrTv = null;
      searchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      ((AdapterView<?>) typeLvView).setOnItemClickListener(null);
      target.mTypeLv = null;
      ((AdapterView<?>) subTypeGvView).setOnItemClickListener(null);
      target.mSubTypeGv = null;
    }
  }
}
