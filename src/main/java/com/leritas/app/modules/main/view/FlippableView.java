package com.leritas.app.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.notify.CardType;

public class FlippableView extends FrameLayout {
    private CardType type;

    public FlippableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public void showRedPoint() {
    }

    public void hideRedPoint() {
    }
}
