/*
 * Draws without child views. The icon is two fifths of the smaller side, centred from a sixth of
 * the height down, with the title below it ellipsised to the width and, when wanted, a red dot on
 * the icon's top-right corner. setType swaps the icon and, only when a different type was already
 * set, turns the card from edge-on back to flat over 300 ms.
 */
package com.leritas.app.modules.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.notify.CardType;

/**
 * A home-screen card: the icon and title of its CardType and a red point on demand. A change of
 * type flips the card in.
 */
public class FlippableView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CardType type;
    private Drawable icon;
    private boolean redPoint;

    public FlippableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels, so the title follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        // The first assignment and a repeat of the same type do not animate.
        if (this.type != null && this.type != type) {
            // At 90 degrees the card is edge-on and unseen, so it turns into view.
            setRotationY(90);
            animate().rotationY(0).setDuration(300);
        }
        this.type = type;
        icon = ContextCompat.getDrawable(getContext(), type.iconRes);
        invalidate();
    }

    public boolean isRedPointShown() {
        return redPoint;
    }

    public void showRedPoint() {
        redPoint = true;
        invalidate();
    }

    public void hideRedPoint() {
        redPoint = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type == null) {
            return;
        }
        int w = getWidth();
        // For example, a 200 x 300 view gives size 80 and top 50, so the icon spans x 60 to 140
        // and y 50 to 130.
        int size = Math.min(w, getHeight()) * 2 / 5;
        int top = getHeight() / 6;
        icon.setBounds((w - size) / 2, top, (w + size) / 2, top + size);
        icon.draw(canvas);
        paint.setColor(Color.DKGRAY);
        CharSequence title = TextUtils.ellipsize(getResources().getString(type.titleRes), paint, w, TextUtils.TruncateAt.END);
        // The baseline sits one and a half text sizes below the icon's bottom edge.
        canvas.drawText(title, 0, title.length(), w / 2f, top + size + paint.getTextSize() * 1.5f, paint);
        if (redPoint) {
            paint.setColor(Color.RED);
            // Centred on the icon's top-right corner with a radius of an eighth of the icon; for
            // example 10 px for an 80 px icon.
            canvas.drawCircle((w + size) / 2f, top, size / 8f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a flip that is still running when the view leaves the window.
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
