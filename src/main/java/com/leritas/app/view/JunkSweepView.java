package com.leritas.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JunkSweepView extends FrameLayout {

    public enum SweepState {
        ForceEndSweep, BestState, AfterBoost, AfterSweep
    }

    public enum SweepMode {
        SweepJunk, BoostPhone
    }

    public interface ClickListener {
        void onButtonClick();

        void onCardClick();
    }

    private ClickListener clickListener;

    public JunkSweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSweepState(SweepState state) {
    }

    public void startAnimation(SweepMode mode) {
    }

    public void showResult(String junkSize, String romPercent) {
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isReady() {
        return true;
    }

    public void prepare() {
    }
}
