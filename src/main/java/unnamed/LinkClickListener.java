package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalrelin.screen.ui.FadeBackActivity;
import com.zalrelin.screen.video.PrivacyActivity;

/**
 * The about page's rows: 0 the privacy policy and 1 the user agreement (PrivacyActivity's two
 * texts, chosen by intent_agree_type), 2 the feedback screen.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public LinkClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only type 2 opens feedback; every other type opens PrivacyActivity.
        Intent intent = new Intent(activity, type == 2 ? FadeBackActivity.class : PrivacyActivity.class);
        // The type goes to both screens; PrivacyActivity reads it to pick its text.
        intent.putExtra("intent_agree_type", type);
        activity.startActivity(intent);
    }
}
