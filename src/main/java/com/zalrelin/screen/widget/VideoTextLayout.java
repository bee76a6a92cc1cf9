/*
 * Inflates the text watermark form and keeps its text field and color view as fields for callers
 * to use; it adds no behavior of its own.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalrelin.screen.R;

public final class VideoTextLayout extends LinearLayout {

    public EditText textEditor;
    public RegularLayout colorLayout;

    public VideoTextLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_text, this);
        View editChild = view.findViewById(R.id.et_text_watermarker);
        // Each cast throws ClassCastException if the inflated view has a different type.
        this.textEditor = (EditText) editChild;
        View colorChild = view.findViewById(R.id.rl_color_watermarker);
        this.colorLayout = (RegularLayout) colorChild;
    }
}
