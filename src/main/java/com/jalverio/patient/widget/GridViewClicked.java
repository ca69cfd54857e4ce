/*
 * A GridView that tells an optional listener when a tap is lifted over no item, such as the empty
 * space after the last cell, and otherwise keeps the standard grid touch handling. With no
 * listener set it behaves exactly like a plain GridView. With a listener it checks only the
 * ACTION_UP event, and the listener's return value becomes the touch result for that event.
 */
package com.jalverio.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewClicked extends GridView {


    /**
     * Receives the masked action of the event, which is always ACTION_UP here. Its return value is
     * what onTouchEvent returns.
     */
    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public GridViewClicked(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewClicked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewClicked(Context context) {
        super(context);
    }

    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = true;
        if (mTouchInvalidPosListener == null) {
            b = super.onTouchEvent(event);
        } else if (!isEnabled()) {
            // A disabled grid still consumes the touch when it is clickable or long-clickable,
            // without running any grid handling.
            return isClickable() || isLongClickable();
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    // Maps the lift point to an adapter position. It gives INVALID_POSITION when
                    // no child holds the point, for example below a half-filled last row.
                    int motionPosition = pointToPosition((int) event.getX(),
                            (int) event.getY());
                    if (motionPosition == INVALID_POSITION) {
                        // The superclass still gets the UP so its pressed and scroll state can
                        // end. Its return value is dropped and the listener decides the result.
                        super.onTouchEvent(event);
                        b = mTouchInvalidPosListener
                                .onTouchInvalidPosition(event.getActionMasked());
                    } else {
                        b = super.onTouchEvent(event);
                    }
                    break;
                default:
                    // Down, move and cancel events always go to the grid, so scrolling and press
                    // feedback keep working.
                    b = super.onTouchEvent(event);
                    break;
            }
        }
        return b;
    }

}
