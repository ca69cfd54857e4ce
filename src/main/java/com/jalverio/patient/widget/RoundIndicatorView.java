/*
 * Draws a score gauge entirely in onDraw: a faint full-length track arc, a second arc whose sweep
 * is proportional to the current value, the value as centred text, and a caption below it.
 * setCurrentNumAnim and its update listener share currentNum with onDraw. Each animation frame
 * writes the field and invalidates, and a new call cancels the running animator so only one writes
 * at a time. Sizes are given in dp and turned into pixels with the display density read at
 * construction.
 */
package com.jalverio.patient.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The nutrition dashboard: a 270 degree dial whose coloured arc shows the week's diet score out of
 * 100, with the score in large figures in the middle and the advice text under it.
 * setCurrentNumAnim runs the arc and the figure from the shown score to the new one.
 */
public class RoundIndicatorView extends View {

    private static final int MAX_NUM = 100;
    /**
     * Canvas angles run clockwise from three o'clock, so the arc starts at lower left (135) and a
     * 270 sweep ends at 405 = 45, lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    private int currentNum;
    private String result = "";
    private ValueAnimator animator;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        // White at alpha 0x33 (51 of 255, about 20%), so the track shows faintly under the opaque
        // white progress arc.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setColor(Color.WHITE);
        numPaint.setColor(Color.WHITE);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setTextSize(40 * density);
        resultPaint.setColor(Color.WHITE);
        resultPaint.setTextAlign(Paint.Align.CENTER);
        resultPaint.setTextSize(13 * density);
    }

    /**
     * Moves the dial to num (clamped to 0..100) over a short animation.
     */
    public void setCurrentNumAnim(int num) {
        // Out-of-range input is clamped, not rejected: 150 becomes 100 and -5 becomes 0.
        int target = Math.max(0, Math.min(MAX_NUM, num));
        if (animator != null) {
            animator.cancel();
        }
        // Starts from currentNum, which after a cancel still holds the last frame's value, so an
        // interrupted animation carries on from where the arc stands instead of jumping back.
        animator = ValueAnimator.ofInt(currentNum, target);
        // The duration grows with the distance: 20 to 80 takes 60 * 10 + 300 = 900 ms, and a call
        // with the current value still runs 300 ms.
        animator.setDuration(Math.abs(target - currentNum) * 10L + 300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentNum = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setResult(String result) {
        this.result = result == null ? "" : result;
        invalidate();
    }

    public int getCurrentNum() {
        return currentNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default of 200 dp, used under WRAP_CONTENT when there is room; resolveSize caps it under
        // AT_MOST and replaces it under EXACTLY.
        int defaultSize = (int) (200 * density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = trackPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by a full stroke width, more than the half that a centred stroke needs, so the
        // round caps stay inside the view. A 200x300 px view with an 8 px stroke gives radius 100
        // - 8 = 92.
        float radius = size / 2f - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // SWEEP_ANGLE is a float, so the product does not truncate: a score of 45 sweeps 270 * 45
        // / 100 = 121.5 degrees, and 0 sweeps nothing.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentNum / MAX_NUM, false, progressPaint);
        // Lowering the baseline by a third of the text size puts the digits roughly centred on cy.
        canvas.drawText(String.valueOf(currentNum), cx, cy + numPaint.getTextSize() / 3, numPaint);
        // Sits 60% of the radius below centre, inside the open gap at the bottom of the dial.
        canvas.drawText(result, cx, cy + radius * 0.6f, resultPaint);
    }
}
