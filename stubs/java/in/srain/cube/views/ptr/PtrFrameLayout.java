/*
 * Stand-in for PtrFrameLayout of the load-more variant of ultra-pull-to-refresh (that variant is not
 * served; the served ultra-ptr 1.0.11 has neither Mode nor load-more). A vertical layout around one
 * content view with a header above it: a pull down where the handler allows a refresh shows the
 * header and calls onRefreshBegin; a pull up where a PtrDefaultHandler2 allows a load-more calls
 * onLoadMoreBegin; refreshComplete ends either. The Mode says which of the two pulls are on.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's frame, which moves the header and content with the finger and animates them
 * back, this one only shows the header while busy and hides it again in refreshComplete, and a
 * pull starts work only when the finger is lifted at least 60 dp from where it went down.
 */
public class PtrFrameLayout extends LinearLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler ptrHandler;
    private View headerView;
    private Mode mode = Mode.BOTH;
    private int durationToClose;
    private boolean pinContent;
    private boolean busy;

    private final int touchSlop;
    private final int pullDistance;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * The duration is stored but never read, since nothing animates here; in the library it sets
     * how long the header takes to close.
     */
    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    /**
     * Stored but ignored: the content never moves here, whereas in the library this keeps the
     * content still while the header slides.
     */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public boolean isRefreshing() {
        return busy;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return !busy && Math.abs(event.getY() - downY) > touchSlop && canPull(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (!busy && Math.abs(dy) >= pullDistance && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull(float dy) {
        if (ptrHandler == null) {
            return false;
        }
        View content = getContentView();
        if (dy > 0) {
            return mode.canRefresh() && ptrHandler.checkCanDoRefresh(this, content, headerView);
        }
        return mode.canLoadMore() && ptrHandler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) ptrHandler).checkCanDoLoadMore(this, content, null);
    }

    private void startRefresh() {
        busy = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        ptrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        busy = true;
        ((PtrDefaultHandler2) ptrHandler).onLoadMoreBegin(this);
    }

    public void refreshComplete() {
        busy = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
