/*
 * Builds an ffmpeg command that writes to a new time-named file under external storage, puts it on
 * a CommandQueue's queue, then drains that queue inside onStartCommand. Each command is handed to
 * FFmpegKit in the order it was queued. The queue is created in onCreate, which the system runs
 * before any onStartCommand, so mainExecutor is set by the time it is used.
 */
package com.zalrelin.screen.video.process

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.util.Log
import app.video.ffmpeg.CommandArgs
import app.recording.params.CommandQueue
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.io.File

class RecordService : Service() {

    private lateinit var mainExecutor: CommandQueue
    override fun onBind(intent: Intent): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()

        mainExecutor = CommandQueue()

    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Recordings go under <external storage>/Record/Video, created if it is missing.
        val parent = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Record" + File.separator + "Video"

        val file = File(parent)
        file.mkdirs()

        // Each start gets a name from the current time in milliseconds, e.g. 1700000000000.yuv in
        // the Video folder.
        val videoPath = parent + File.separator + System.currentTimeMillis() + ".yuv"


        mainExecutor.queue.offer(CommandArgs().apply {
            add("ffmpeg")

            add("-f")

            add("avfoundation")

            add("-i")
            add("1")

            add("-r 30")

            add(videoPath)
        }.toString())

        // Keeps polling until poll returns null, i.e. the queue is empty, so every command waiting
        // when the loop starts is run in order before this method returns.
        do {
            val command = mainExecutor.queue.poll() ?: break

            Log.d("TAG", "开始执行"+command)

            // the first token ("ffmpeg") is dropped, the rest are the arguments
            val ffmpegTask = FFmpegKitConfig.ffmpegExecute(FFmpegSession(FFmpegKitConfig.parseArguments(command).drop(1).toTypedArray()))

        } while (true)


        return super.onStartCommand(intent, flags, startId)
    }



}
