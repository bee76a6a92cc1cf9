/*
 * Shows a video and lets the user share it, delete it after a confirmation, or go back to
 * MainActivity. onCreate reads the video path and a share-type flag from the launching intent,
 * then starts the player automatically. When that flag is false and AppConfig.adEnabled is on, it
 * requests one banner express ad and passes the result to NativeAdLoadListener. onDestroy releases
 * the player and destroys expressAd if it is non-null.
 */
package com.zalrelin.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.widget.CommonTopBar
import com.zalrelin.screen.widget.HappyVideoPlayer
import app.core.AppConfig
import app.core.NativeAdLoadListener
import app.ui.ConfirmDialog
import app.video2.DisplayUtils
import app.video2.ShareHelper

class ShareActivity : BaseActivity() {
    lateinit var topBar: CommonTopBar
    lateinit var btnShare: Button
    lateinit var btnBack: Button
    lateinit var btnDelete: Button
    lateinit var happyVideoPlayer: HappyVideoPlayer
    lateinit var context: Context
    lateinit var bannerLayout: LinearLayout
    @JvmField var expressAd: TTNativeExpressAd? = null


    /**
     * Stays empty until onCreate reads it from the intent; all three buttons act on this value.
     */
    var path = ""
    /**
     * Built on first use, in onCreate, with this activity as the context for the ad manager.
     */
    val adNative: TTAdNative by lazy { TTAdSdk.getAdManager().createAdNative(this) }


    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        context = this
        topBar = findViewById(R.id.commontopbar)
        topBar.setTitleText(getString(R.string.videoShare))
        btnShare = findViewById(R.id.btnShare)
        btnDelete = findViewById(R.id.btnDelete)
        bannerLayout = findViewById(R.id.banner_layout)

        happyVideoPlayer = findViewById(R.id.happyvideopalyer)

        // If the extra is missing, this becomes the text "null", not an empty string, because
        // toString on a null String? returns "null".
        path = intent.getStringExtra("intent_share").toString()
        // An absent extra defaults to false, which still allows the banner request below.
        val isVideoShare = intent.getBooleanExtra("intent_share_type", false)
        happyVideoPlayer.setVideoPath(path)
        happyVideoPlayer.setStartAuto(true)

        btnBack = findViewById(R.id.btn_back)

        btnShare.setOnClickListener {
            ShareHelper.shareVideo(path, this)
        }
        btnBack.setOnClickListener {
            // After finish this screen is removed, so going back from MainActivity does not return
            // here.
            startActivity(Intent(it.context, MainActivity::class.java))
            finish()
        }
        btnDelete.setOnClickListener { view ->
            // 弹出确认对话框
            object : ConfirmDialog(this, "确定要删除吗？") {
                override fun onConfirm() {
                    // Deletion runs only when the dialog is confirmed. The clicked view's context
                    // is cast to Activity for the helper.
                    ShareHelper.deleteVideo(path, view.context as Activity, true)
                }
            }.show()

        }
        if (!isVideoShare && AppConfig.adEnabled) {
            // Screen width minus 20dp on each side. For example, a 1080px screen at density 3
            // gives 1080 - 60*2 = 960.
            val width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 20f) * 2
            val slot = AdSlot.Builder()
                .setCodeId("946203582")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width.toFloat(), 100f)
                .build()
            adNative.loadBannerExpressAd(slot, NativeAdLoadListener(this))
        }
    }


    override fun onDestroy() {
        happyVideoPlayer.release()
        //释放广告对象
        expressAd?.destroy()
        super.onDestroy()
    }

}
