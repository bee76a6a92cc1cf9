/*
 * Shows a finished video whose path arrives in the intent_share extra, with its full path, file
 * name and a thumbnail. It lets the user open the video in a viewer or share it through
 * ShareHelper. Both clickable views route to onClick, which branches on the view id.
 */
package com.zalrelin.screen.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.video2.DisplayUtils
import app.video2.ShareHelper
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.zalrelin.screen.R
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.widget.CommonTopBar
import java.io.File

class ResultActivity : BaseActivity() , View.OnClickListener {

    private lateinit var destination: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(getString(R.string.result_activity_title))
        // A missing extra becomes the text "null" through toString.
        destination = intent.getStringExtra("intent_share").toString()
        findViewById<TextView>(R.id.tv_result_fullpath).text = "路径:$destination"
        // Example: in /sdcard/a.mp4 the last slash is at index 7, so substring gives /a.mp4 and
        // drop(1) leaves a.mp4.
        findViewById<TextView>(R.id.tv_result_name).text = destination.lastIndexOf('/').let {
            destination.substring(it).drop(1)
        }

        // load thumbnail
        val thumbSize = DisplayUtils.dpToPx(this, 120f)
        Glide.with(this).load(destination)
            .placeholder(R.drawable.preview)
            .centerCrop()
            .override(thumbSize, thumbSize)
            .into(findViewById<ImageView>(R.id.iv_result_video))

        findViewById<Button>(R.id.btn_result_share).setOnClickListener(this)
        findViewById<View>(R.id.ll_result_open).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ll_result_open -> {
                var intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The file is exposed as a content URI under the package's TTFileProvider
                // authority, and the read grant lets the receiving app open it.
                intent.setDataAndType(FileProvider.getUriForFile(this, "$packageName.TTFileProvider", File(destination)), "video/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }

            R.id.btn_result_share -> {
                ShareHelper.shareVideo(destination, this)
            }
        }
    }
}
