/*
 * Binds each annotated view of the detail page to its field, looking it up by id in the given
 * source. bind fills all seven fields and returns an unbinder that holds the target. unbind later
 * sets those fields back to null, and a second call throws.
 */
package com.jalverio.patient.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class SeriseCourseDetail$$ViewBinder<T extends SeriseCourseDetail> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the layout. The message names the
        // field so the failure points at the binding.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'back_imageView'");
        target.back_imageView = finder.castView(view, R.id.back_iv, "field 'back_imageView'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_textView'");
        target.title_textView = finder.castView(view, R.id.title_tv, "field 'title_textView'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.enrol_textView, "field 'enrol_textView'");
        target.enrol_textView = finder.castView(view, R.id.enrol_textView, "field 'enrol_textView'");
        view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
        target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
        return unbinder;
    }

    /**
     * This factory is kept separate so that a subclass can return its own unbinder that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SeriseCourseDetail> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing target after the first call makes any repeated unbind throw instead of nulling
         * the fields again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind set, so the activity no longer holds its views.
         */
        protected void unbind(T target) {
            target.back_imageView = null;
            target.title_textView = null;
            target.imageView = null;
            target.tabLayout = null;
            target.viewPager = null;
            target.enrol_textView = null;
            target.mRightIv = null;
        }
    }
}
