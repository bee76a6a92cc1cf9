/*
 * Shows an about screen with a top bar, whose title is set and whose left control is made visible,
 * and a text line made of a string resource followed by the app's version name.
 */
package com.zalrelin.screen.video;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelin.screen.widget.CommonTopBar;

public final class IntroActivity extends AppCompatActivity {

    public CommonTopBar topBar;
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427360);
        this.topBar = (CommonTopBar)this.findViewById(2131230868);
        this.versionText = (TextView)this.findViewById(2131231322);
        this.topBar.setTitleText(2131623964);
        this.topBar.setLeftVisibility(0);
        TextView mVersion = this.versionText;

        // The prefix comes from a string resource, and the version found by the lookup below is
        // appended after it.
        StringBuilder builder = (new StringBuilder()).append(this.getString(2131624003));
        String version = "";
        try {
            PackageManager packageManager = this.getPackageManager();
            // The running app's own package; if the lookup fails, the exception leaves the version
            // empty.
            version = packageManager.getPackageInfo(this.getPackageName(), 0).versionName;
            // A null or empty version name becomes an empty string, so the text is just the
            // prefix; appending a null String to a StringBuilder would add "null".
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }

        mVersion.setText(builder.append(version).toString());
    }
}
