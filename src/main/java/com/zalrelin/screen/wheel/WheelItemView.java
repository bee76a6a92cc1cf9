/*
 * Wraps a single full-width WheelView so layouts can declare it in XML, and passes setItems and
 * getSelectedIndex straight through.
 */
package com.zalrelin.screen.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.f.a.wheel.WheelItem;

/**
 * 包含一个 WheelView 的布局，供 xml 使用。
 */
public class WheelItemView extends FrameLayout {
    public WheelView wheelView;

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(WheelItem[] items) {
        wheelView.setItems(items);
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }
}
