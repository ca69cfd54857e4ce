/*
 * Stand-in for ultra-pull-to-refresh's PtrClassicFrameLayout (see PtrFrameLayout): the frame that
 * the layouts name; the screens give it its header.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
