/*
 * Holds a starting alpha that the only constructor fixes at zero.
 */
package com.chad.library.adapter.base.animation;

public class AlphaInAnimation {
    public final float mFrom;
    public AlphaInAnimation() {
        this.mFrom = 0f;
    }
}
