/*
 * Binds SortFragment's views: bind looks up six required views in source, casts each into the
 * matching target field, and wires three click listeners and two item-click listeners back to the
 * fragment. The five views that carry listeners are also stored in an InnerUnbinder. Its unbind
 * uses them to detach those listeners and then nulls every bound field. The returned Unbinder can
 * be used only once.
 */
package com.jalverio.patient.fragment;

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

public class SortFragment$$ViewBinder<T extends com.jalverio.patient.fragment.SortFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and its message includes this
    // description string, so every id used here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.m_buy_tv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_buy_tv, "field 'mBackIv'");
    // Stored so unbind can remove this view's listener without reading the fragment field, which
    // it nulls.
    unbinder.view2131296627 = view;
    // The debouncing listener ignores a second click that arrives before the first one's reset
    // runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_second_type_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_second_type_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_module_ll, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = finder.castView(view, R.id.m_module_ll, "field 'mAddrTv'");
    unbinder.view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_see_tv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_see_tv, "field 'mSearchIv'");
    unbinder.view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_version_tv, "field 'mTypeLv' and method 'OnTypeItems'");
    target.mTypeLv = finder.castView(view, R.id.m_version_tv, "field 'mTypeLv'");
    unbinder.view2131296950 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position p2 is forwarded; OnTypeItems reads the category at that index of
        // its items list.
        target.OnTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_symbol_tv, "field 'mSubTypeGv' and method 'OnSubTypeItems'");
    target.mSubTypeGv = finder.castView(view, R.id.m_symbol_tv, "field 'mSubTypeGv'");
    unbinder.view2131296924 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnSubTypeItems(p2);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.patient.fragment.SortFragment> implements Unbinder {
    private T target;

    View view2131296627;

    View view2131296790;

    View view2131296884;

    View view2131296950;

    View view2131296924;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second unbind on the same Unbinder throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the stored view before the field is nulled, so the
     * released views keep no callbacks into the fragment.
     */
    protected void unbind(T target) {
      view2131296627.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      view2131296790.setOnClickListener(null);
      target.mAddrTv = null;
      view2131296884.setOnClickListener(null);
      target.mSearchIv = null;
      ((AdapterView<?>) view2131296950).setOnItemClickListener(null);
      target.mTypeLv = null;
      ((AdapterView<?>) view2131296924).setOnItemClickListener(null);
      target.mSubTypeGv = null;
    }
  }
}
