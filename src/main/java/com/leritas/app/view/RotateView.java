/*
 * Draws a faint full ring with a brighter 90-degree arc at the current angle, plus an optional
 * mark in the middle. init() sets the fitting size, both colours and the turning speed.
 * startRotate() builds one repeating 0-to-360 animator, and pause, resume and release act on it.
 * setState() only picks the mark and the colour and redraws. release() drops the animator, and a
 * later startRotate() builds a new one.
 */
package com.leritas.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with a turning arc and a mark for its state: 0 the best state (a star), 1 after a clean
 * or boost (a check), 2 a result to act on or a sweep cut short ("!"). Before any state it only
 * turns.
 */
public class RotateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Indexed by state; states 0 to 2 pick a mark, and -1 draws none.
     */
    private static final String[] MARKS = {"\u2605", "\u2713", "!"};
    private int color = Color.WHITE;
    private int doneColor = Color.GREEN;
    private double speed = 60;
    private int area;
    private int state = -1;
    private float angle;
    private ValueAnimator rotator;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The ring fits in width x height; color for work and state 2, doneColor for 0 and 1; degrees per second. */
    public void init(int width, int height, int color, int doneColor, double speed) {
        area = Math.min(width, height);
        this.color = color;
        this.doneColor = doneColor;
        this.speed = speed;
        if (rotator != null) {
            // One turn lasts 360000 / speed milliseconds. At 60 degrees per second that is 6000
            // ms.
            rotator.setDuration((long) (360000 / speed));
        }
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void startRotate() {
        if (rotator == null) {
            // The linear interpolator keeps the turning rate constant. The arc jumps back from 360
            // to 0 at each repeat, which looks the same.
            rotator = ValueAnimator.ofFloat(0, 360);
            rotator.setDuration((long) (360000 / speed));
            rotator.setRepeatCount(ValueAnimator.INFINITE);
            rotator.setInterpolator(new LinearInterpolator());
            rotator.addUpdateListener(a -> {
                angle = (Float) a.getAnimatedValue();
                invalidate();
            });
        }
        // start() only when not yet started, so a second call does not restart the angle at 0.
        // resume() undoes an earlier pause().
        if (!rotator.isStarted()) {
            rotator.start();
        }
        rotator.resume();
    }

    public void pause() {
        if (rotator != null) {
            rotator.pause();
        }
    }

    public void resume() {
        if (rotator != null) {
            rotator.resume();
        }
    }

    /**
     * Removes the update listener and cancels, so no further frames change the angle. isStarted
     * checks then see a new animator.
     */
    public void release() {
        if (rotator != null) {
            rotator.removeAllUpdateListeners();
            rotator.cancel();
            rotator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // area from init() caps the ring size; with area 0 the ring fills the smaller side of the
        // view.
        float size = Math.min(getWidth(), getHeight());
        if (area > 0) {
            size = Math.min(size, area);
        }
        // With size 160: stroke = 10 and r = 70, so the stroke's outer edge reaches 75, inside the
        // 80 px half-size.
        float stroke = size / 16;
        float r = size / 2 - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // doneColor marks states 0 and 1; state 2 and the no-state value -1 use the working
        // colour.
        paint.setColor(state == 0 || state == 1 ? doneColor : color);
        // The full ring is drawn at alpha 80, then alpha is restored for the 90-degree arc that
        // starts at the current angle.
        paint.setAlpha(80);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setAlpha(255);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, angle, 90, false, paint);
        if (state >= 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r);
            // The text size equals the radius; shifting the baseline r/3 below the centre roughly
            // centres the glyph vertically.
            canvas.drawText(MARKS[state], cx, cy + r / 3, paint);
        }
    }
}
