/*
 * Puts the toast layout inside a FrameLayout and passes text, color and size straight to its
 * single TextView.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrelin.screen.R;

public final class ToastView extends FrameLayout {


    public TextView textView;
    public ToastView(Context context) {
        super(context);

        addView(View.inflate(context,R.layout.view_toast,null));
        textView = findViewById(R.id.toast_text);


    }

    public final void setText(String text) {
        textView.setText(text);
    }

    /**
     * The value goes to TextView.setTextColor as an ARGB color, not a resource id.
     */
    public final void setTextColor(int colorId) {
        textView.setTextColor(colorId);
    }

    public final void setTextSize(int textSize) {
        // The value reaches TextView.setTextSize, which reads it in scaled pixels.
        textView.setTextSize(textSize);
    }

}
