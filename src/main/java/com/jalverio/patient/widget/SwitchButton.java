/*
 * Paints the switch itself instead of using a button background: the constructor clears the
 * background and makes the view clickable, and CompoundButton's click handling toggles the state
 * through setChecked. setChecked is the one place where the extra listener fires and a redraw is
 * requested, and it does so only when the state really changes. onDraw reads isChecked and
 * isEnabled afresh on every pass.
 */
package com.jalverio.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round knob: green with the knob on the right
 * when checked, grey with the knob on the left when not. A tap toggles it. Being a CompoundButton,
 * it takes a CompoundButton.OnCheckedChangeListener; it also takes its own OnCheckedChangeListener,
 * which is told with the SwitchButton itself.
 */
public class SwitchButton extends CompoundButton {

    private static final int CHECKED_COLOR = 0xFF4CD964;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    /**
     * Kept apart from the listener that CompoundButton stores, so both can be set and both hear of
     * a change.
     */
    private OnCheckedChangeListener switchListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setBackground(null);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.switchListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked updates the state; read afterwards it would always report
        // no change. Setting the same value again neither redraws nor calls switchListener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            invalidate();
            if (switchListener != null) {
                switchListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default of 50x30 dp, giving the track its pill shape when the size is wrap_content.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height makes both track ends full semicircles: a 60 px high track gets radius
        // 30.
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? CHECKED_COLOR : UNCHECKED_COLOR);
        if (!isEnabled()) {
            // Applied after setColor, because setColor also resets alpha. The next setColor(WHITE)
            // restores full alpha, so the knob stays opaque on a disabled switch.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = 2 * density;
        float knobRadius = radius - inset;
        // The knob centre sits one track radius in from the chosen end. With width 100, height 60
        // and no padding, it is at x = 70 when checked and x = 30 when not.
        float cx = isChecked() ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
