/*
 * On each attach it creates a 600 ms ARGB animator from white to the colour resource, which
 * updates the drawn colour and notifies the colour listener on every frame. At the end it clears
 * the animator, so isAnimating becomes false, and fires the end listener once. Detaching removes
 * the listeners, cancels the fade, drops a pending end listener and resets the colour, so the next
 * attach fades in from white again. onDraw fills a path whose bottom edge curves downward.
 */
package com.leritas.app.modules.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import booster.master.clean.free.R;

/**
 * The backdrop of the home header in one colour, with a rounded bottom edge. It fades in from
 * white to its colour when it appears; the listeners hear the colour and the fade's end.
 */
public class RoundBottomView extends View {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The resting colour; color holds the current frame's value and equals this one whenever no
     * fade is running.
     */
    private final int baseColor;
    private int color;
    private ValueAnimator animator;
    private OnAnimationEndListener endListener;
    private OnColorChangeListener colorListener;

    public RoundBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseColor = ContextCompat.getColor(context, R.color.fm);
        color = baseColor;
    }

    public int getColor() {
        return color;
    }

    public boolean isAnimating() {
        return animator != null;
    }

    /** Called once, when the running fade ends. */
    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        endListener = listener;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ArgbEvaluator blends each channel separately, so halfway through, every channel is about
        // midway between white and the base colour.
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, baseColor);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            color = (Integer) a.getAnimatedValue();
            invalidate();
            if (colorListener != null) {
                colorListener.onColorChanged(color);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so isAnimating is already false when the end listener runs.
                animator = null;
                // Copied and cleared before the call, so the listener fires only once, and a
                // listener set during the call waits for a later fade.
                OnAnimationEndListener listener = endListener;
                endListener = null;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Removed before cancel because cancel also triggers onAnimationEnd, which would
            // otherwise call the end listener on detach.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        endListener = null;
        color = baseColor;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        // For example, height 120 gives curve 20 and side edges ending at 100; the control point
        // at 140 pulls the middle of the bottom edge down to 120, the view's bottom.
        float curve = getHeight() / 6f;
        float edge = getHeight() - curve;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, edge);
        path.quadTo(w / 2f, getHeight() + curve, 0, edge);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
