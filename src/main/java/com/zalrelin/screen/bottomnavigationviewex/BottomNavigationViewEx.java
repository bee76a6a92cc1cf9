package com.zalrelin.screen.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The recorder home's bottom bar. The code uses only what BottomNavigationView has: the item
 * selected listener and the menu.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Only this two-argument constructor exists, and layout inflation calls it.
     */
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
