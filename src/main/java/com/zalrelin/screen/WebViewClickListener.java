/*
 * Click handler with two shared instances: index 0 opens WebViewActivity through its companion,
 * using the clicked view's context, and index 1 ignores the click.
 */
package com.zalrelin.screen;

import android.content.Context;
import android.view.View;

import com.zalrelin.screen.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewClickListener implements View.OnClickListener {
    /**
     * Used by the settings screen's privacy and update rows.
     */
    public static final WebViewClickListener privacyListener = new WebViewClickListener(0);
    public static final WebViewClickListener updateListener = new WebViewClickListener(1);

    public WebViewClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        /*
        索引0跳转到webview的activity,索引1不做处理
         */
        switch (this.index) {
            case 0:
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Context context = it.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                companion.startActivity(context);
                return;
            case 1:
                return;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }

    public final int index;
}
