/*
 * Binds the class_recycler view from the inflated layout into the classRecycler field of a
 * ClassTypeDialog, and returns an unbinder that sets that field back to null.
 */
package com.jalverio.patient.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class ClassTypeDialog$$ViewBinder<T extends ClassTypeDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the field if the layout has no
        // class_recycler view, so a layout without it cannot bind silently.
        view = finder.findRequiredView(source, R.id.class_recycler, "field 'classRecycler'");
        target.classRecycler = finder.castView(view, R.id.class_recycler, "field 'classRecycler'");
        return unbinder;
    }

    /** Creates the unbinder to your target. Override to extend InnerUnbinder. */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target only until unbind() runs, and then drops the reference.
     */
    protected static class InnerUnbinder<T extends ClassTypeDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind() throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.classRecycler = null;
        }
    }
}
