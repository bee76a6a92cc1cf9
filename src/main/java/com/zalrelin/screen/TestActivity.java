/*
 * Shows one layout resource, with no views bound and no listeners set.
 */
package com.zalrelin.screen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427431);
    }
}
