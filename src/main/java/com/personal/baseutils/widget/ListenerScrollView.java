/*
 * Every scroll change is first handled by ScrollView, then passed to an optional change listener.
 * Vertical moves only are also checked against the first child's height to signal the bottom.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to an onScrollChanged listener, and tells a
 * ScrollBottomListener when the content has been scrolled to its end.
 */
public class ListenerScrollView extends ScrollView {

    public interface onScrollChanged {
        void onChanged(int l, int t, int oldl, int oldt);
    }

    public interface ScrollBottomListener {
        void onBottom();
    }

    private onScrollChanged changeListener;
    private ScrollBottomListener bottomListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(onScrollChanged listener) {
        this.changeListener = listener;
    }

    public void setOnBottomListener(ScrollBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeListener != null) {
            changeListener.onChanged(l, t, oldl, oldt);
        }
        // Horizontal-only changes are skipped, and only the first child is measured because a
        // ScrollView hosts one child. Example: with a 2000 px child in an 800 px view, onBottom
        // fires on every vertical change that ends with t at 1200 or more.
        if (bottomListener != null && t != oldt && getChildCount() > 0) {
            View child = getChildAt(0);
            if (t + getHeight() >= child.getMeasuredHeight()) {
                bottomListener.onBottom();
            }
        }
    }
}
