/*
 * Shows one joke in full. onCreate puts the "HAPPY_DETAIL_PARAM" extra into the content text view
 * and, when an "intent_joke_title" extra is present, puts that on the top bar; HappyTimeActivity
 * fills both keys when a list item is tapped.
 */
package com.zalrelin.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.widget.CommonTopBar;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HappyDetailActivity extends BaseActivity {

    public TextView content;
    /**
     * Created on the first lookup; maps a boxed view id to the view findViewById returned for it.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427358);

        String jokeTitle = getIntent().getStringExtra("intent_joke_title");
        // A missing or empty title leaves the top bar's title as the layout sets it.
        if (!TextUtils.isEmpty(jokeTitle)) {
            int topBarId = R.id.commontopbar;
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View topBar = (View) viewCache.get(topBarId);
            if (topBar == null) {
                topBar = findViewById(topBarId);
                viewCache.put(topBarId, topBar);
            }
            ((CommonTopBar) topBar).setTitleText(jokeTitle);
        }

        View findViewById = findViewById(R.id.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tv_content)");
        this.content = (TextView) findViewById;

        // A missing extra yields null, which the text view shows as empty text.
        String stringExtra = getIntent().getStringExtra("HAPPY_DETAIL_PARAM");
        TextView textView = this.content;
        if (textView != null) {
            textView.setText(stringExtra);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
    }
}
