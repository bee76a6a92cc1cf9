/*
 * Lists the FFmpegKit sessions that had not completed when the screen opened, showing each with
 * its output path, creation time and a progress button, and updates the rows as progress
 * broadcasts arrive. onCreate builds the commands list once and hands it to TaskAdapter. It then
 * registers a receiver that finds rows by session id, writes the new progress and output path into
 * the matching wrapper, and redraws that row. Tapping a row opens its output in a video viewer,
 * but only once the session's live state reports completion. The receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.zalrelin.screen.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.splash.TaskCountCollector
import app.splash.TaskFlowMapper
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.SessionState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrelin.screen.MainActivity
import com.zalrelin.screen.R
import com.zalrelin.screen.happyStore
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.jetpack.data.ExecuteCommendWrap
import com.zalrelin.screen.widget.ArrowDownloadButton
import com.zalrelin.screen.widget.CommonTopBar
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiTaskActivity : BaseActivity() {

    private lateinit var dataStore: DataStore<Preferences>
    lateinit var tvMultiNum: TextView
    lateinit var btnGoon: Button
    private lateinit var adapter: TaskAdapter

    /**
     * Shared by the adapter, the click listener and the receiver; each wrapper's postion must
     * equal its index here, because the receiver uses it to redraw the row.
     */
    private var commands =
        mutableListOf<ExecuteCommendWrap>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_task)
        tvMultiNum = findViewById(R.id.tv_multi_num)
        btnGoon = findViewById(R.id.btnGoon)
        // Returns to MainActivity and closes this screen so it does not stay on the back stack.
        btnGoon.setOnClickListener {
            startActivity(Intent(it.context, MainActivity::class.java))
            finish()
        }
        findViewById<Button>(R.id.btnAd).setOnClickListener {
            // Opens ADActivity with a fixed id of 1 and the video-transform title as extras, then
            // closes this screen.
            startActivity(Intent(it.context, ADActivity::class.java).apply {
                putExtra("intnet_homebottomview_id", 1)
                putExtra("intnet_homebottomview_name", getString(R.string.title_main_video_transform))
            })
            finish()

        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<CommonTopBar>(R.id.commontopbar).setTitleText(getString(R.string.multi_task_title))
        dataStore = happyStore


        // only unfinished sessions are listed, numbered in list order
        val unfinished = mutableListOf<ExecuteCommendWrap>()
        var index = 0
        // Example: sessions in the states COMPLETED, RUNNING and FAILED give two wrappers, built
        // with indexes 0 and 1 and an empty output path, which a later broadcast fills in.
        FFmpegKitConfig.getSessions().map { fFmpegExecution ->

            if (fFmpegExecution.state != SessionState.COMPLETED) {
                unfinished.add(
                    ExecuteCommendWrap(
                        0f,
                        index,
                        fFmpegExecution,
                        ""
                    )
                )
                index++
            }

        }

        commands.clear()
        commands.addAll(unfinished)
        adapter = TaskAdapter(R.layout.item_task).apply {
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The state is read from the live session object, so a row listed while
                    // running becomes openable once FFmpegKit marks it completed; until then a
                    // toast asks the user to wait.
                    val fFmpegExecution = commands[position].fFmpegExecution
                    if (fFmpegExecution.state != SessionState.COMPLETED) {
                        Toast.makeText(view.context, "请先等待任务执行完毕", Toast.LENGTH_LONG).show()
                        return
                    }
                    val wrap = commands[position]
                    // This is the path most recently delivered by a progress broadcast; it is
                    // parsed as a URI and handed to any app that can view video.
                    val path = wrap.outfilepath
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val uri = Uri.parse(path)
                    intent.setDataAndType(uri, "video/*")
                    startActivity(intent)
                }

            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).apply { adapter = this@MultiTaskActivity.adapter }
        adapter.setNewData(commands)
        // The footer comes after the rows and no header is added here, so adapter positions still
        // match the indexes passed to notifyItemChanged.
        val footView = LayoutInflater.from(this).inflate(R.layout.layout_foot, null)

        adapter.addFooterView(footView)

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A missing id defaults to 0 and a missing progress to 0f, while a missing output
                // path becomes the text "null" through toString.
                val multiTaskId = intent.getLongExtra("intent_multi_task_id", 0)
                val multiTaskProgress = intent.getFloatExtra("intent_multi_task_progress", 0f)
                val multiOutPutPath = intent.getStringExtra("intent_multi_output").toString()
                if (commands.size > 0) {
                    // Every wrapper whose session id matches gets the new progress and path, and
                    // only its own row is redrawn, through its stored position.
                    commands.forEach {
                        if (it.fFmpegExecution.sessionId == multiTaskId) {
                            Log.d("TAG1", "updateList$multiTaskProgress")
                            it.progress = multiTaskProgress
                            it.outfilepath = multiOutPutPath
                            adapter.notifyItemChanged(it.postion)
                        }
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("intent_multi_task")
        // From Android 13 a runtime receiver must declare whether it is exported; marking it not
        // exported keeps out broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }

        // The flow from "happy-store" is mapped by TaskFlowMapper into TaskCountCollector. The
        // collection ends when the activity is destroyed; it runs on the main thread, which the
        // label's text must be set on.
        lifecycleScope.launch(Dispatchers.Main) {
            TaskFlowMapper(dataStore.data).collect(
                collector = TaskCountCollector(this@MultiTaskActivity)
            )
        }
    }

    /**
     * Binds one wrapper to a row: the output path as the title, the session creation time
     * formatted to the second, and the progress drawn on the arrow button.
     */
    class TaskAdapter(layout: Int) : BaseQuickAdapter<ExecuteCommendWrap, BaseViewHolder>(layout) {
        override fun convert(helper: BaseViewHolder, item: ExecuteCommendWrap) {
            helper.setText(R.id.tv_task_title, item.outfilepath)
            // A session still waiting for a free FFmpegKit thread has no start time yet.
            val createTime = item.fFmpegExecution.createTime
            helper.setText(
                R.id.tv_create_time,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createTime)
            )
            val downloadingbutton = helper.getView<ArrowDownloadButton>(R.id.arrow_download_button)
            // The style, invalidation and progress are set again on every bind, because a recycled
            // row view may still show another item's state.
            downloadingbutton.isNormalStyle = true
            downloadingbutton.invalidate()
            downloadingbutton.setProgress(item.progress)
        }
    }

    private lateinit var receiver: BroadcastReceiver
    /**
     * Unregisters the receiver from onCreate before the base class tears down; receiver is
     * lateinit, so this relies on onCreate having assigned it.
     */
    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
