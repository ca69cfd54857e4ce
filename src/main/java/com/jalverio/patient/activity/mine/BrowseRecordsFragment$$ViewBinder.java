/*
 * Binds the four views of BrowseRecordsFragment from a layout source by resource id, and clears
 * them again on unbind. bind fills the target's fields and returns an InnerUnbinder that holds the
 * target until unbind is called once.
 */
package com.jalverio.patient.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowseRecordsFragment$$ViewBinder<T extends BrowseRecordsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is looked up with findRequiredView, so a missing id fails here with the quoted
    // field name, and castView converts it to the field's type before assignment.
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.m_empty_tv, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.m_collect_lv, "field 'mCollectLv'");
    target.mCollectLv = finder.castView(view, R.id.m_collect_lv, "field 'mCollectLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound target so unbind can reach its fields; the target reference is dropped after
   * the first unbind.
   */
  protected static class InnerUnbinder<T extends BrowseRecordsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nullView = null;
      target.mBackgroudLl = null;
      target.mCollectLv = null;
      target.refreshLayout = null;
    }
  }
}
