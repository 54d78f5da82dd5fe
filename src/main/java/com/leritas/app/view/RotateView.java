package com.leritas.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RotateView extends View {

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int width, int height, int color, int secondColor, double speed) {
    }

    public void setState(int state) {
    }

    public void startRotate() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
