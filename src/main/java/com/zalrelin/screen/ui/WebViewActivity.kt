package com.zalrelin.screen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zalrelin.screen.R
import com.zalrelin.screen.widget.CommonTopBar

/**
 * Shows the privacy policy, the page res/raw/privacy.html shipped with the app. Opened from the settings row and from
 * the privacy link of the consent dialog.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(R.string.privacy_title)
        findViewById<WebView>(R.id.web_view).loadUrl(PRIVACY_URL)
    }

    companion object {
        /**
         * The android_res scheme reads res/raw inside the APK, so the page needs no network and
         * the resource name has to stay privacy.html.
         */
        const val PRIVACY_URL = "file:///android_res/raw/privacy.html"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WebViewActivity::class.java))
        }
    }
}
