/*
 * Stand-in for PtrDefaultHandler2 of the load-more variant of ultra-pull-to-refresh (see
 * PtrFrameLayout): a load-more may start when the content is scrolled to its bottom, and
 * onLoadMoreBegin is where a screen loads its next page.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
