/*
 * Shows the privacy page under a default title. When the intent carries intent_agree_type 1, it
 * switches to another title and fills tv_privacy with a different string resource.
 */
package com.zalrelin.screen.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelin.screen.R;
import com.zalrelin.screen.widget.CommonTopBar;

import java.util.HashMap;

public final class PrivacyActivity extends AppCompatActivity {

    public CommonTopBar commonTopBar;
    /**
     * Maps view ids to views that have already been found, and is created lazily on first use.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427367);
        this.commonTopBar = (CommonTopBar)this.findViewById(2131230868);
        this.commonTopBar.setTitleText(this.getString(2131624229));
        // Any value other than 1, including the default 0 when the extra is absent, keeps the
        // default title and the layout's own text.
        int checkAgreeType = this.getIntent().getIntExtra("intent_agree_type", 0);
        if (checkAgreeType == 1) {
            this.commonTopBar.setTitleText(2131624235);
            int privacyId = R.id.tv_privacy;
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }

            View cachedView = (View) this._$_findViewCache.get(privacyId);
            if (cachedView == null) {
                cachedView = this.findViewById(privacyId);
                this._$_findViewCache.put(privacyId, cachedView);
            }

            TextView privacyText = (TextView) cachedView;
            privacyText.setText(this.getString(2131623999));
        }

    }

}
