package com.zalrelin.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zalrelin.screen.R;

import app.ui.RotateLayoutCheckListener;

/**
 * Rotation panel: one choice per direction; the chosen value is the argument of ffmpeg's transpose
 * filter, empty until a choice is made.
 */
public class RotateBottomLayout extends LinearLayout {
    /**
     * Stays empty until RotateLayoutCheckListener records a choice, and getResult returns it as it
     * stands.
     */
    public String rotateType = "";

    public RotateBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view first, so rg_rotate can be found below.
        LayoutInflater.from(context).inflate(R.layout.layout_rotate_bottom, this);
        ((RadioGroup) findViewById(R.id.rg_rotate)).setOnCheckedChangeListener(new RotateLayoutCheckListener(this));
    }

    public String getResult() {
        return rotateType;
    }
}
