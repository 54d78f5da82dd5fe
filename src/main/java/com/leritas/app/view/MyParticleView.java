/*
 * Draws a one-second burst of 24 dots that spread from the view centre and fade to transparent.
 * startParticles() picks a new random direction and speed for each dot, cancels any running burst
 * and starts a fresh animator. onDraw draws only while that animator exists. The end listener
 * clears the animator and redraws, so the view is blank once a burst finishes.
 */
package com.leritas.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Particles that burst out from the centre and fade, played once per startParticles().
 */
public class MyParticleView extends View {
    private static final int COUNT = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * dx and dy form a unit direction scaled by that dot's speed, so a dot's distance from the
     * centre is speed times reach.
     */
    private final float[] dx = new float[COUNT];
    private final float[] dy = new float[COUNT];
    private final Random random = new Random();
    private float progress;
    private ValueAnimator animator;

    public MyParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startParticles() {
        for (int i = 0; i < COUNT; i++) {
            double direction = random.nextDouble() * 2 * Math.PI;
            // The speed lies in 0.4 to 1.0, so dots end between 40% and 100% of the half-size from
            // the centre.
            float speed = 0.4f + random.nextFloat() * 0.6f;
            dx[i] = (float) Math.cos(direction) * speed;
            dy[i] = (float) Math.sin(direction) * speed;
        }
        // stop() removes the old listeners before cancelling, so the old end callback cannot run
        // against the new burst.
        stop();
        animator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        animator.addUpdateListener(a -> {
            progress = a.getAnimatedFraction();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null animator makes onDraw return at once, so the last frame is cleared by
                // this invalidate.
                animator = null;
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        // reach grows linearly with progress. In a 200 × 300 view at progress 0.5, reach = 100 ×
        // 0.5 = 50, and a dot with speed 0.6 sits 30 px from the centre.
        float reach = Math.min(getWidth(), getHeight()) / 2f * progress;
        float dot = 3 * getResources().getDisplayMetrics().density;
        // Alpha runs from 255 to 0 over the burst; at progress 0.75 it is (int) 63.75 = 63.
        paint.setAlpha((int) (255 * (1 - progress)));
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(getWidth() / 2f + dx[i] * reach, getHeight() / 2f + dy[i] * reach, dot, paint);
        }
    }
}
