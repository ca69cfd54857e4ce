/*
 * Fills the view fields of a CourseSeriesDetailFragment from a layout and later clears them. bind
 * looks up each layout id in the source, casts the view and stores it in the matching field, then
 * returns an unbinder that holds the fragment. unbind on that unbinder sets the same sixteen
 * fields back to null, so bind must run before unbind, and each unbinder can be used once.
 */
package com.jalverio.patient.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;

/**
 * Binds views to any CourseSeriesDetailFragment subtype T; the generic bound lets it write the
 * fragment's package-private view fields directly.
 */
public class CourseSeriesDetailFragment$$ViewBinder<T extends com.jalverio.patient.activity.classroom.CourseSeriesDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so the same object that will later null these fields
    // can be returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception carrying the quoted field description when the id
    // is not found in source, so a layout missing any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.m_course_tv, "field 'mCourseTv'");
    // castView casts the found view to the field's declared type, here TextView; a view of another
    // type fails here with the same field description.
    target.mCourseTv = finder.castView(view, R.id.m_course_tv, "field 'mCourseTv'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    target.enrolNumber_textView = finder.castView(view, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    view = finder.findRequiredView(source, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    target.onlineNumber_textView = finder.castView(view, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.organization_textView, "field 'organization_textView'");
    target.organization_textView = finder.castView(view, R.id.organization_textView, "field 'organization_textView'");
    view = finder.findRequiredView(source, R.id.individualResume_textView, "field 'individualResume_textView'");
    target.individualResume_textView = finder.castView(view, R.id.individualResume_textView, "field 'individualResume_textView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.price_discount, "field 'priceDiscount'");
    target.priceDiscount = finder.castView(view, R.id.price_discount, "field 'priceDiscount'");
    view = finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = finder.castView(view, R.id.discount1, "field 'discount1'");
    view = finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = finder.castView(view, R.id.discount2, "field 'discount2'");
    view = finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = finder.castView(view, R.id.discount3, "field 'discount3'");
    // more_list is cast to the custom ListViewForScrollView, so the layout must use that class for
    // this id.
    view = finder.findRequiredView(source, R.id.more_list, "field 'moreList'");
    target.moreList = finder.castView(view, R.id.more_list, "field 'moreList'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound fragment until unbind is called; target being null marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.jalverio.patient.activity.classroom.CourseSeriesDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later unbind call hit the check above.
      target = null;
    }

    /**
     * Clears the same sixteen fields that bind sets, so the fragment stops holding its views; a
     * subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.mCourseTv = null;
      target.title_textView = null;
      target.time_textView = null;
      target.enrolNumber_textView = null;
      target.onlineNumber_textView = null;
      target.circleImageView = null;
      target.name_textView = null;
      target.organization_textView = null;
      target.individualResume_textView = null;
      target.scrollView = null;
      target.priceDiscount = null;
      target.discount1 = null;
      target.discount2 = null;
      target.discount3 = null;
      target.moreList = null;
      target.mPicLl = null;
    }
  }
}
