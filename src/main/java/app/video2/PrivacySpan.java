/*
 * Makes a stretch of text clickable so it opens a privacy page chosen by the span's type.
 */
package app.video2;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalrelin.screen.ui.WebViewActivity;
import com.zalrelin.screen.video.PrivacyActivity;

public final class PrivacySpan extends ClickableSpan {
    public int type = 0;

    public final int getType() {
        return this.type;
    }

    @Override
    public void onClick(View view) {
        // Type 0 opens the web view activity. Any other value opens PrivacyActivity with
        // intent_agree_type set to 1.
        if (this.getType() == 0) {
            WebViewActivity.Companion.startActivity(view.getContext());
        } else {
            Intent intent = new Intent(view.getContext(), PrivacyActivity.class);
            intent.putExtra("intent_agree_type", 1);
            view.getContext().startActivity(intent);
        }
    }

    public PrivacySpan(int type) {
        this.type = type;
    }
}
