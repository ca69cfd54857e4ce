/*
 * Stand-in for ultra-pull-to-refresh's PtrDefaultHandler (see PtrFrameLayout): a refresh may start
 * when the content is scrolled to its top.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
