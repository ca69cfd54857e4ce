/*
 * Draws a vertical picker itself rather than hosting child views. A LinearLayout that is never
 * attached is filled with adapter rows around currentItem, measured, laid out and painted into the
 * canvas, shifted so the current row sits in the middle between two grey lines. The current row's
 * measured height, cached in itemHeight, sizes the view and drives scrolling, so touch does
 * nothing until a measure or draw has set it. Drags add to scrollingOffset, scrollBy turns each
 * half row of offset into an item change, and lifting the finger drops what remains.
 */
package com.personal.baseutils.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It shows visibleItems rows of its adapter with the current item in the
 * middle between two lines; dragging turns it row by row (each change is reported to the
 * changing listeners), and letting go settles it on the row nearest the middle (reported to the
 * scrolling listeners).
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter1 adapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Height of one row in pixels; 0 means not yet measured, which blocks touch and drawing until
     * measureItemHeight fills it from an adapter row.
     */
    private int itemHeight;
    /** How far the rows are dragged away from the settled position, in pixels. */
    private int scrollingOffset;
    /**
     * Y of the previous touch event, so each move scrolls by the distance since the last one
     * rather than since the press.
     */
    private float lastTouchY;
    /**
     * True from the first move of a gesture until its lift or cancel, so the started and finished
     * callbacks fire once per drag.
     */
    private boolean scrolling;

    /**
     * Measured, laid out and drawn by hand in buildItems and onDraw instead of being added as a
     * child view.
     */
    private final LinearLayout itemsLayout;
    /** Index of the row shown at the top of itemsLayout. */
    private int firstItem;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.LTGRAY);
        // The divider lines are one density-independent pixel thick.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter1 adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps the current item into the new range without telling listeners, e.g. item 7 with a
        // 5-row adapter becomes 4, and no rows gives 0.
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        itemsLayout.removeAllViews();
        // Clearing itemHeight makes the next measure read the row height from the new adapter's
        // views.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the adapter's rows) and reports a change. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        // The new row lands exactly in the middle; the drag code restores its own offset
        // afterwards through setCurrentItemKeepingOffset.
        scrollingOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Fills itemsLayout with the rows around the current item, reusing the rows already there. */
    private void buildItems(int width) {
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            cached.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Builds one row beyond each visible half so a row dragged in from either edge is already
        // there. With visibleItems 5, half is 3 and rows currentItem-3 to currentItem+3, seven in
        // all, are built.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int index = firstItem; index <= currentItem + half; index++) {
            View row;
            if (index >= 0 && index < count) {
                View reuse = null;
                for (View v : cached) {
                    // A cached row is reused only if it is tagged with the current adapter.
                    if (v.getTag() == adapter) {
                        reuse = v;
                        break;
                    }
                }
                // If nothing matched, removing null changes nothing and null is passed to the
                // adapter as the view to reuse.
                cached.remove(reuse);
                row = adapter.getItem(index, reuse, itemsLayout);
                row.setTag(adapter);
                row.setVisibility(VISIBLE);
            } else {
                // Indices outside the adapter get a blank spacer one row high, so the current row
                // always stays at position currentItem - firstItem.
                row = new View(getContext());
                row.setMinimumHeight(itemHeight);
            }
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An unbounded height lets each row take its natural height at this view's width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    private int measureItemHeight(int width) {
        if (itemHeight == 0 && adapter != null && adapter.getItemsCount() > 0) {
            buildItems(width);
            // The current row sits at index currentItem - firstItem, which equals half.
            View row = itemsLayout.getChildAt(currentItem - firstItem);
            itemHeight = row.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 40 px rows with 5 visible ask for 200 px, which resolveSize then limits to the
        // parent's spec.
        int height = measureItemHeight(width) * visibleItems;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int width = getWidth();
        if (measureItemHeight(width) == 0) return;
        // Rebuilt on every draw so the layout holds the neighbours of whatever item is current
        // now.
        buildItems(width);
        // Centres the current row, then adds the drag. Example: height 200, row 40, half 3 gives
        // (200-40)/2 - 3*40 = -40, so the layout starts 40 px above the top and the current row
        // spans 80 to 120.
        int top = (getHeight() - itemHeight) / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.save();
        canvas.clipRect(0, 0, width, getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        canvas.drawLine(0, center - itemHeight / 2f, width, center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, width, center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused until a row height is known, since scrollBy divides the drag by it.
        if (!isEnabled() || adapter == null || itemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops a parent such as a ScrollView from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // A finger moving down gives a positive dy, which turns toward earlier items.
                scrollBy((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting snaps straight onto the current row with no fling or animation.
                scrollingOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Drags the rows by dy pixels; every half row passed moves the current item by one. */
    private void scrollBy(int dy) {
        scrollingOffset += dy;
        int count = adapter.getItemsCount();
        // Example: with 40 px rows, a drag down to an offset of 25 passes 20, so the offset
        // becomes -15 and the item moves up one. A fast drag repeats the loop once for each row it
        // crosses.
        while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            scrollingOffset -= itemHeight;
            setCurrentItemKeepingOffset(currentItem - 1);
        }
        while (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
            scrollingOffset += itemHeight;
            setCurrentItemKeepingOffset(currentItem + 1);
        }
        // no further than half a row past the first or the last row
        scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
        invalidate();
    }

    private void setCurrentItemKeepingOffset(int index) {
        // setCurrentItem zeroes scrollingOffset, so the adjusted offset is saved and put back to
        // keep the rows under the finger while listeners still hear of the change.
        int offset = scrollingOffset;
        setCurrentItem(index);
        scrollingOffset = offset;
    }
}
