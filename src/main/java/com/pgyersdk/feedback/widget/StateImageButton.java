/*
 * Makes an image button whose background is transparent but turns #383737 while pressed or
 * focused. The image stays centered and is scaled down only if it does not fit.
 */
package com.pgyersdk.feedback.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

public class StateImageButton extends ImageButton {

    public ColorDrawable transparentDrawable;
    public ColorDrawable darkDrawable;

    public StateImageButton(Context paramContext) {
        super(paramContext);
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        this.darkDrawable = new ColorDrawable(Color.parseColor("#383737"));
        ColorDrawable localColorDrawable1 = this.darkDrawable;
        ColorDrawable localColorDrawable2 = this.transparentDrawable;
        StateListDrawable localStateListDrawable = new StateListDrawable();
        // Entries are matched top to bottom and the first full match wins. Both combined enabled
        // rows must therefore stay above the plain enabled row, and the empty set at the end
        // catches all remaining states.
        localStateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, localColorDrawable1);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, localColorDrawable1);
        localStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, localColorDrawable2);
        localStateListDrawable.addState(new int[]{android.R.attr.state_focused}, localColorDrawable1);
        localStateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, localColorDrawable2);
        localStateListDrawable.addState(new int[]{}, localColorDrawable2);
        this.setBackgroundDrawable(localStateListDrawable);
    }
}
