package com.leritas.app.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RoundBottomView extends View {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    private int color = 0xFF1565C0;

    public RoundBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public boolean isAnimating() {
        return false;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
    }
}
