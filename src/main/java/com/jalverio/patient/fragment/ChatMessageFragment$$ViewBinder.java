/*
 * Binds the views of ChatMessageFragment's layout to its fields and wires its two click handlers,
 * returning an unbinder that reverses this. bind looks up each required view by id, casts it into
 * the matching field of the target, and for the "more" icon and the conversation list also
 * installs listeners, keeping those two views in the unbinder so their listeners can be detached
 * later. unbind may run once per bind; a second call throws.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatMessageFragment$$ViewBinder<T extends ChatMessageFragment> implements ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from the inflated layout, and the description
     * string names the field (and method) in that error, so each lookup pairs an id with the field
     * it fills.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.near_rfl, "field 'nearRfl'");
        target.nearRfl = finder.castView(view, R.id.near_rfl, "field 'nearRfl'");
        view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
        target.mBackgrounLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
        view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
        target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
        target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
        // Kept in the unbinder because unbind nulls target.mRightIv before it could otherwise
        // reach the view to remove its click listener.
        unbinder.mRightIvView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so one tap opens
        // the contact dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
        target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
        view = finder.findRequiredView(source, R.id.near_lv, "field 'nearLv' and method 'onItemClicked'");
        target.nearLv = finder.castView(view, R.id.near_lv, "field 'nearLv'");
        // Kept so unbind can clear the item listener on the list after the fragment's field is
        // nulled.
        unbinder.nearLvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position is passed on; the fragment reads the row's data from its
                // own contactInfos list, so that list and the adapter must stay in the same order.
                target.onItemClicked(p2);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound fragment and the two views that carry listeners; the target field doubles as
     * the bound flag.
     */
    protected static class InnerUnbinder<T extends ChatMessageFragment> implements Unbinder {
        private T target;

        View mRightIvView;

        View nearLvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target means unbind already ran, so a second call is rejected instead of
            // touching fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared last so the check above catches any later call.
            target = null;
        }

        protected void unbind(T target) {
            target.nearRfl = null;
            target.mBackgrounLl = null;
            target.mBackIv = null;
            target.mTitleTv = null;
            // Listeners are removed before the field is nulled so the view holds no reference back
            // to the fragment.
            mRightIvView.setOnClickListener(null);
            target.mRightIv = null;
            target.mRightToIv = null;
            ((AdapterView<?>) nearLvView).setOnItemClickListener(null);
            target.nearLv = null;
        }
    }
}
