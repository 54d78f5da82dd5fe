package com.leritas.app.modules.phoneBoost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FunctionFinishView extends TextView {

    public interface AnimationEndListener {
        void onAnimationEnd(boolean isAnimFinish);
    }

    private AnimationEndListener listener;

    public FunctionFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowtext(String text) {
        setText(text);
    }

    public void startAnimation(int duration) {
        if (listener != null) {
            listener.onAnimationEnd(true);
        }
    }

    public void setAnimaEndListenner(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
