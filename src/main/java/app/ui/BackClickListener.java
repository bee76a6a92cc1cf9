/*
 * Routes a tap on the top bar's back control to the hosting activity's back handling, as if the
 * back key were pressed.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.zalrelin.screen.widget.CommonTopBar;

public class BackClickListener implements View.OnClickListener {
    public final CommonTopBar topBar;

    public BackClickListener(CommonTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the bar's context is not an Activity, such as a wrapped context.
        if (topBar.getContext() instanceof Activity)
            ((Activity) topBar.getContext()).onBackPressed();
    }
}
