/*
 * Draws a rounded card with a title line and holds a bottom-centred button, and the same view
 * paints a moving sweep bar while its animator runs. The card shows one of three things: the
 * running mode's text during a sweep, a formatted scan result, or a fixed state's text.
 * startAnimation() builds the animator if needed and starts it. setSweepState() and showResult()
 * cancel the sweep and pick what the card shows. getTitle() decides what is drawn from whichever
 * of these was set last. Detaching drops the animator, and the next startAnimation() builds it
 * again.
 */
package com.leritas.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import booster.master.clean.free.R;

/**
 * The home screen's sweep card: it plays a sweep line, then shows its state or a scan result.
 * A tap on its button or on the rest of the card goes to the ClickListener.
 */
public class JunkSweepView extends FrameLayout {

    /**
     * Each state carries the string resource that getTitle() shows while no sweep runs and no
     * result is set.
     */
    public enum SweepState {
        ForceEndSweep(R.string.junk_waiting), BestState(R.string.lo),
        AfterBoost(R.string.oi), AfterSweep(R.string.junk_cleaned);

        final int text;

        SweepState(int text) {
            this.text = text;
        }
    }

    /**
     * Each mode carries the string resource shown as the title for as long as the sweep animator
     * is started.
     */
    public enum SweepMode {
        SweepJunk(R.string.scanning), BoostPhone(R.string.checking);

        final int text;

        SweepMode(int text) {
            this.text = text;
        }
    }

    public interface ClickListener {
        void onButtonClick();

        void onCardClick();
    }

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private ClickListener clickListener;
    private SweepState state;
    private SweepMode mode;
    private String result;
    private ValueAnimator sweeper;
    private float sweepX;

    public JunkSweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout normally skips its own onDraw; without this, neither the card nor the sweep
        // bar would be painted.
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        Button button = new Button(context);
        button.setId(R.id.sweep_button);
        button.setText(R.string.optimize);
        button.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onButtonClick();
            }
        });
        // The button sits at the bottom centre. Taps on it go to onButtonClick, and taps on the
        // rest of the card go to onCardClick.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCardClick();
            }
        });
    }

    public SweepState getSweepState() {
        return state;
    }

    /**
     * Cancelling first makes isStarted() false, so getTitle() falls through to the new state.
     * Clearing result keeps an earlier scan result from hiding the state text.
     */
    public void setSweepState(SweepState state) {
        stopSweep();
        this.state = state;
        result = null;
        invalidate();
    }

    /**
     * Builds the animator lazily and clears state and result. After a later stopSweep the title is
     * empty until a state or result is set.
     */
    public void startAnimation(SweepMode mode) {
        if (!isReady()) {
            prepare();
        }
        this.mode = mode;
        state = null;
        result = null;
        sweeper.start();
    }

    /** Shows junkSize (MB, e.g. "12.5") and romPercent (storage used, e.g. "42"). */
    public void showResult(String junkSize, String romPercent) {
        stopSweep();
        state = null;
        // The junk_result format receives the two strings unchanged, e.g. "12.5" and "42".
        result = getResources().getString(R.string.junk_result, junkSize, romPercent);
        invalidate();
    }

    /** The main line the card shows now. */
    public String getTitle() {
        // Precedence: a started sweep shows the mode text; otherwise the result, then the state
        // text, then an empty string.
        if (sweeper != null && sweeper.isStarted()) {
            return getResources().getString(mode.text);
        }
        if (result != null) {
            return result;
        }
        return state == null ? "" : getResources().getString(state.text);
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /** True when the sweep animation is built. */
    public boolean isReady() {
        return sweeper != null;
    }

    public void prepare() {
        // Each pass takes 900 ms; REVERSE with INFINITE sends every other pass back the other way
        // until stopSweep or a detach cancels it.
        sweeper = ValueAnimator.ofFloat(0, 1).setDuration(900);
        sweeper.setRepeatCount(ValueAnimator.INFINITE);
        sweeper.setRepeatMode(ValueAnimator.REVERSE);
        sweeper.addUpdateListener(a -> {
            // sweepX keeps the fraction from 0 to 1, and onDraw maps it across the card width.
            sweepX = a.getAnimatedFraction();
            invalidate();
        });
    }

    private void stopSweep() {
        if (sweeper != null) {
            sweeper.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener and nulling the field releases the animator. isReady() then
        // returns false, and startAnimation() builds a fresh one.
        if (sweeper != null) {
            sweeper.removeAllUpdateListeners();
            sweeper.cancel();
            sweeper = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        // The card is inset 8 dp on every side. At density 2 on a 400 px wide view, it spans x 16
        // to 384.
        card.set(8 * d, 8 * d, getWidth() - 8 * d, getHeight() - 8 * d);
        paint.setColor(0xFFF1F4F9);
        canvas.drawRoundRect(card, 12 * d, 12 * d, paint);
        if (sweeper != null && sweeper.isStarted()) {
            // The bar centre moves along the card. With a card from 16 to 384 and sweepX 0.5, x =
            // 16 + 368 × 0.5 = 200, and the bar is 8 dp wide around it.
            float x = card.left + card.width() * sweepX;
            paint.setColor(0x6642A5F5);
            canvas.drawRect(x - 4 * d, card.top, x + 4 * d, card.bottom, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * d);
        // The text is centred on the view, with its baseline 36 dp below the card's top edge.
        canvas.drawText(getTitle(), getWidth() / 2f, card.top + 36 * d, paint);
    }
}
