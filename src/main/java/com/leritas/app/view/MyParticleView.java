package com.leritas.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyParticleView extends View {

    public MyParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startParticles() {
    }
}
