/*
 * A TextView that paints a stroked ring arc under its text. startAnimation runs a one-second
 * animator from 0 to the given percent; each frame stores progress and redraws, and onDraw sweeps
 * 360 × progress / 100 degrees clockwise from the top. When a run ends, the listener is told
 * whether it was cancelled; release drops the listener before cancelling.
 */
package com.leritas.app.modules.phoneBoost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The finish animation: the shown text inside a ring that fills up, then the listener is told.
 */
public class FunctionFinishView extends TextView {

    public interface AnimationEndListener {
        void onAnimationEnd(boolean isAnimFinish);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private AnimationEndListener listener;
    private ValueAnimator animator;
    private float progress;

    public FunctionFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        // Read once at construction, so the ring keeps this colour if the text colour changes
        // later.
        ringPaint.setColor(getCurrentTextColor());
    }

    public void setShowtext(String text) {
        setText(text);
    }

    /**
     * Fills the ring to the given percent in one second; the listener gets true when it ends and
     * false when it is cancelled.
     */
    public void startAnimation(int percent) {
        if (animator != null) {
            // Cancelling the earlier run fires its end callback with false before the new run
            // starts, because both runs report to the same listener field.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each run gets its own adapter, so cancelling an old run does not mark the new one as
            // cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(!cancelled);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a third of the smaller side, so the ring spans two thirds of it.
        float r = Math.min(getWidth(), getHeight()) / 3f;
        ring.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // -90 puts the start at the top; for example, percent 75 ends with a 270 degree sweep,
        // three quarters of the ring.
        canvas.drawArc(ring, -90, 360 * progress / 100, false, ringPaint);
        // The text is drawn after the arc, so it sits on top of the ring.
        super.onDraw(canvas);
    }

    public void setAnimaEndListenner(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Cleared before cancel, so release stops the run without calling the listener.
        listener = null;
        if (animator != null) {
            animator.cancel();
        }
    }
}
