/*
 * Plays one video file and runs a single FFmpeg editing task on it, chosen from the "intent_type"
 * extra. onCreate picks the VideoTask, binds the views and shows that task's panel, then runs a
 * blocking ffprobe on the file to fill the description and keep a duration for progress. A save
 * goes from onSaveClick to saveVideo, either directly or through PlayPanel. saveVideo builds the
 * output path and queues one or two command strings in commandQueue. runCommand executes the first
 * through executeFFmpeg, and each completion callback starts the next. Progress goes to the
 * handler, or is broadcast for background saves; after the last command a result message follows,
 * or MultiTaskActivity opens, and a copy of the Video record pointing at the new file is saved on
 * a worker thread.
 */
package com.zalrelin.screen.video

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.zalrelin.screen.R
import com.zalrelin.screen.bean.User
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.dao.database.Video
import com.zalrelin.screen.ui.MultiTaskActivity
import com.zalrelin.screen.widget.ClipBottomLayout
import com.zalrelin.screen.widget.CommonTopBar
import com.zalrelin.screen.widget.HappyVideoPlayer
import com.zalrelin.screen.widget.RegularLayout
import com.zalrelin.screen.widget.RotateBottomLayout
import com.zalrelin.screen.widget.SoundTouchLayout
import com.zalrelin.screen.widget.TransformLayout
import com.zalrelin.screen.widget.VideoPicLayout
import com.zalrelin.screen.widget.VideoTextLayout
import app.core.FfmpegCommandBuilder
import app.feature.common.data.ResultInfo
import app.session.UserPrefs
import app.ui.PercentPickerDialog
import app.video2.DownloadDialog
import app.feature.common.util.MyUtils
import app.video.player.AudioChooseLauncher
import app.video.player.AudioClickListener
import app.video.player.CompleteCallbackImpl
import app.video.player.ControlClickListener
import app.video.player.ConvertListener
import app.video.player.DataStoreCollector
import com.zalrelin.screen.happyStore
import app.video.player.FileSizeListener
import app.video.player.ImagePickLauncher
import app.video.player.NoOpListener
import app.video.player.PlayHandler
import app.video.player.PlayPanel
import app.video.player.PlayPresenter
import app.video.player.StatisticsApplier
import app.video.player.VideoSaveTask
import app.recording.params.AudioExtractor
import app.recording.params.MergeParams
import app.video.ffmpeg.tasks.AudioExtractTask
import app.video.ffmpeg.tasks.FormatConvertTask
import app.video.ffmpeg.tasks.ImageOverlayTask
import app.video.ffmpeg.tasks.SuperVoiceTask
import app.video.ffmpeg.tasks.VideoClipTask
import app.video.ffmpeg.tasks.VideoCompressTask
import app.video.ffmpeg.tasks.VideoDubTask
import app.video.ffmpeg.tasks.VideoExtractTask
import app.video.ffmpeg.tasks.VideoRotateTask
import app.video.ffmpeg.tasks.VideoTask
import h.b0.CommonUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.MediaInformation
import com.arthenica.ffmpegkit.MediaInformationSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StreamInformation
import com.arthenica.smartexception.java.Exceptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import java.util.Random
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The click handling here covers only the info icon and the target-size view; the save button gets
 * its own ControlClickListener in onCreate.
 */
class VideoPlayActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun onSaveClick(videoPlayActivity: VideoPlayActivity, view: View?) {
            val userPrefs: UserPrefs = UserPrefs.getInstance()
            val user: User? = userPrefs.getLoginUser(videoPlayActivity.context)
            // The save dialog keeps a reference to this flag
            val isVip = Ref.BooleanRef()
            isVip.element = false
            if (user != null && user.ispay > 0) {
                isVip.element = true
            }
            // Applied after the user check, so the voice task gets false even when the user has
            // paid.
            if (videoPlayActivity.videoType is SuperVoiceTask) {
                isVip.element = false
            }
            // When "no_custom_savepath" is set, the save starts at once with the computed flag and
            // no dialog is shown. Otherwise PlayPanel receives both the shared Ref and its current
            // value.
            if (UserPrefs.getInstance().getPreference(
                    view?.context, "no_custom_savepath", false
                ) == true
            ) {
                videoPlayActivity.saveVideo(isVip.element)
            } else {
                PlayPanel(
                    videoPlayActivity,
                    view,
                    isVip,
                    view?.context,
                    isVip.element
                ).show()
            }
        }
    }

    /**
     * Returns as soon as the session is queued on FFmpegKit's async executor; results arrive
     * through CompleteCallbackImpl and StatisticsApplier. The probed "format.duration" text is
     * handed over in a Ref so progress can be computed against it. progressListener defaults to
     * the completion listener, and runCommand passes null for background saves.
     */
    fun executeFFmpeg(strArr: Array<String>, convertListener: ConvertListener?, str: String?, progressListener: ConvertListener? = convertListener) {
        val durationRef = Ref.ObjectRef<String?>()
        var str2: String? = null
        val session = probeSession
        if (session != null) {
            val mediaInformation = session.mediaInformation
            if (mediaInformation != null) {
                val optJSONObject = mediaInformation.allProperties.optJSONObject("format")
                if (optJSONObject != null && optJSONObject.has("duration")) {
                    str2 = optJSONObject.optString("duration")
                }
            }
        }
        // Stays null when there is no probe session, when the probe failed, or when the probe
        // returned no duration.
        durationRef.element = str2
        val ffmpegSession = FFmpegSession(
            strArr,
            CompleteCallbackImpl(convertListener, str),
            NoOpListener(),
            StatisticsApplier(this, durationRef, progressListener, str)
        )
        // The session is added to FFmpegKit's session list before it is submitted, so it is listed
        // from the moment it is queued.
        FFmpegKitConfig.addSession(ffmpegSession)
        FFmpegKitConfig.asyncExecutorService.submit(AsyncFFmpegExecuteTask(ffmpegSession))
    }

    /**
     * Request 11 requires RESULT_OK and uses the first selected path both as the panel text and as
     * the player's watermark image. Request 12 requires the literal result code 1, not RESULT_OK,
     * and shows the "result" string extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 11 && resultCode == RESULT_OK) {
            val stringArrayListExtra = intent!!.getStringArrayListExtra("extra_result_selection_path")
            videoPicLayout.setText(stringArrayListExtra!![0])
            happyVideoPlayer.setWatermarkImage(stringArrayListExtra[0])
        } else if (requestCode == 12 && resultCode == 1) {
            videoPicLayout.setText(intent!!.getStringExtra("result").toString())
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // The info icon toggles the description panel between VISIBLE and GONE.
        if (id == R.id.iv_video_info) {
            if ((getCachedView(R.id.rl_desciption) as RelativeLayout).visibility == View.VISIBLE) {
                (getCachedView(R.id.rl_desciption) as RelativeLayout).visibility = View.GONE
                // Returning here keeps the panel hidden; without it the next line would show it
                // again straight away.
                return
            }
            (getCachedView(R.id.rl_desciption) as RelativeLayout).visibility = View.VISIBLE
        } else if (id != null && id == R.id.tv_size_target) {
            // Opens the percent picker for the source file, and FileSizeListener receives the
            // choice.
            PercentPickerDialog(
                path, FileSizeListener(this)
            ).show(supportFragmentManager, "")
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        var format: String
        super.onCreate(bundle)
        setContentView(R.layout.activity_video_play)
        context = this
        // Only 1–8 and 11 assign videoType. Any other value leaves the lateinit unset, and the
        // first read of videoType below throws.
        val intExtra: Int = getIntent().getIntExtra("intent_type", 0)
        if (intExtra == 11) {
            videoType = SuperVoiceTask()
        } else {
            when (intExtra) {
                1 -> videoType = FormatConvertTask()
                2 -> videoType = VideoCompressTask()
                3 -> videoType = AudioExtractTask()
                4 -> videoType = VideoClipTask()
                5 -> videoType = VideoRotateTask()
                6 -> videoType = VideoExtractTask()
                7 -> videoType = ImageOverlayTask()
                8 -> videoType = VideoDubTask()
            }
        }
        // Added to the stored "key_count" total on every save.
        keyCount = intent.getIntExtra("intent_keycount", 0)
        video = intent.getParcelableExtra("param_video")
        // A missing extra becomes the text "null", because toString is called on a null String;
        // the existence checks below then fail.
        path = getIntent().getStringExtra("param_path").toString()
        // A missing file only dismisses and toasts here. The second existence check further down
        // is the one that closes the screen.
        if (!File(path).exists()) {
            dismissLoading()
            Toast.makeText(this, R.string.loading, 0).show()
        } else {
            fileSize = CommonUtils.formatFileSize(path)
        }
        seekBar = findViewById<SeekBar>(R.id.seekbars)
        topBar = findViewById<CommonTopBar>(R.id.commontopbar)
        transformLayout = findViewById<TransformLayout>(R.id.tf_format)
        targetSizeView = findViewById<TextView>(R.id.tv_size_target)
        fromSizeView = findViewById<TextView>(R.id.tv_size_from)
        clipBottomLayout = findViewById<ClipBottomLayout>(R.id.clibottomlayout)
        transformButton = findViewById<Button>(R.id.btnTransform)
        rotateBottomLayout = findViewById<RotateBottomLayout>(R.id.rotateBottomlayout)
        aacBottomLayout = findViewById<RegularLayout>(R.id.rl_video_seperate_aac)
        compressLayout = findViewById<LinearLayout>(R.id.ll_video_compresss)
        videoTextLayout = findViewById<VideoTextLayout>(R.id.videotextLayout)
        videoPicLayout = findViewById<VideoPicLayout>(R.id.viewopicLayout)
        soundTouchLayout = findViewById<SoundTouchLayout>(R.id.soundTouchLayout)
        videoInfoView = findViewById<ImageView>(R.id.iv_video_info)
        descriptionView = findViewById(R.id.tv_description)
        topBar.setTitleText(getString(R.string.app_name))
        val rightTextButton: Button = topBar.getRightButton()
        rightTextButton.text = getString(R.string.save)
        rightTextButton.visibility = View.VISIBLE
        // The top bar's right button is relabelled as the save button.
        topBar.setOnRightClickListener(ControlClickListener(this))
        targetSizeView.setOnClickListener(this)
        videoInfoView.setOnClickListener(this)
        happyVideoPlayer = findViewById<HappyVideoPlayer>(R.id.happyvideopalyer)
        happyVideoPlayer.setVideoPath(path)
        transformButton.text = videoType.getName()
        transformLayout.setPath(path)
        fromSizeView.text = fileSize

        // The task's isShow code decides which panel becomes visible. Codes 1, 2 and 4–10 each
        // show a panel; any other code shows none.
        when (videoType.isShow()) {
            1 -> {
                (getCachedView(R.id.tf_format) as TransformLayout).setVisibility(View.VISIBLE)
                videoInfoView.setVisibility(View.VISIBLE)
            }
            2 -> {
                clipBottomLayout.setPlayer(happyVideoPlayer)
                (getCachedView(R.id.ll_bottomlayout) as LinearLayout).setVisibility(View.VISIBLE)
            }
            4 -> rotateBottomLayout.setVisibility(View.VISIBLE)
            5 -> compressLayout.setVisibility(View.VISIBLE)
            6 -> {
                // This preset makes saveVideo write an .mp3 file instead of reusing the source
                // extension.
                outputFormat = "mp3"
                aacBottomLayout.setRightText("mp3")
                (getCachedView(R.id.ll_bottomlayout) as LinearLayout).setVisibility(View.VISIBLE)
                clipBottomLayout.setPlayer(happyVideoPlayer)
                clipBottomLayout.setMaxCutDuration(6000000L)
                aacBottomLayout.setVisibility(View.VISIBLE)
            }
            7 -> videoTextLayout.setVisibility(View.VISIBLE)
            8 -> {
                (getCachedView(R.id.viewopicLayout) as VideoPicLayout).setVisibility(View.VISIBLE)
                (getCachedView(R.id.viewopicLayout) as VideoPicLayout)
                    .setOnSelectPicCallback(ImagePickLauncher(this))
            }
            9 -> {
                (getCachedView(R.id.viewopicLayout) as VideoPicLayout).setVisibility(View.VISIBLE)
                (getCachedView(R.id.viewopicLayout) as VideoPicLayout).setStatus(1)
                (getCachedView(R.id.viewopicLayout) as VideoPicLayout)
                    .setOnSelectPicCallback(AudioChooseLauncher(this))
            }
            10 -> soundTouchLayout.setVisibility(View.VISIBLE)
        }
        // PlayPresenter handles the main action button for every task type.
        transformButton.setOnClickListener(PlayPresenter(this))
        aacBottomLayout.onRightTextClick = AudioClickListener(this)
        // dataStore is assigned before the collector is launched on the next line.
        dataStore = applicationContext.happyStore
        GlobalScope.launch { DataStoreCollector(this@VideoPlayActivity).collectTaskCount() }

        // Probe the media information of the source file
        val session = MediaInformationSession(
            arrayOf(
                "-v", "error", "-hide_banner", "-print_format", "json", "-show_format",
                "-show_streams", "-i", path
            )
        )
        // The probe runs synchronously on the calling thread, so onCreate blocks until ffprobe
        // returns. The session's state, start time, return code and end time are set by hand
        // around the native call.
        FFmpegKitConfig.addSession(session)
        session.state = SessionState.RUNNING
        session.startTime = Date()
        try {
            val nativeFFprobeExecute = FFmpegKitConfig.nativeFFprobeExecute(session.sessionId, session.arguments)
            val returnCode = ReturnCode(nativeFFprobeExecute)
            session.returnCode = returnCode
            session.state = SessionState.COMPLETED
            session.endTime = Date()
            // Only exit code 0 parses the output. Otherwise mediaInformation stays null, and
            // executeFFmpeg then passes a null duration.
            if (returnCode.value == 0) {
                // The JSON is read from the session logs, so this waits up to 5000 ms for log
                // messages still in transit. If some remain, the code only logs that fact and
                // parses whatever has arrived.
                session.waitForAsynchronousMessagesInTransmit(5000)
                if (FFmpegKitConfig.messagesInTransmit(session.sessionId) != 0) {
                    Log.i(
                        "ffmpeg-kit",
                        String.format(
                            "getAllLogsAsString was called to return all logs but there are still logs being transmitted for session id %d.",
                            session.sessionId
                        )
                    )
                }
                val output = session.logsAsString
                // Non-JSON output throws here; the catch below then marks the session FAILED and
                // records the stack trace.
                val jsonObject = JSONObject(output)
                val streams = jsonObject.optJSONArray("streams")
                val streamList = ArrayList<StreamInformation>()
                var index = 0
                // A missing "streams" array leaves the list empty, and the MediaInformation is
                // still built from the format data.
                while (streams != null && index < streams.length()) {
                    val stream = streams.optJSONObject(index)
                    if (stream != null) {
                        streamList.add(StreamInformation(stream))
                    }
                    index++
                }
                session.mediaInformation = MediaInformation(jsonObject, streamList)
            }
        } catch (ex: Exception) {
            session.failStackTrace = Exceptions.getStackTraceString(ex)
            session.state = SessionState.FAILED
            session.endTime = Date()
            Log.w(
                "ffmpeg-kit",
                String.format("Get media information execute failed: %s.%s", FFmpegKit.argumentsToString(session.arguments), Exceptions.getStackTraceString(ex))
            )
        }
        // The session is kept even when the probe failed; every reader checks mediaInformation for
        // null first.
        probeSession = session
        try {
            val probe = probeSession
            // The video's length in ms from the probe's "format" object; null without a session,
            // 0 when the probe gave no duration.
            val duration: Long? = if (probe != null) {
                val format = probe.mediaInformation?.allProperties?.optJSONObject("format")
                // For example, a duration of "12.5" seconds becomes 12500 ms.
                if (format != null && format.has("duration")) (format.optDouble("duration") * 1000).toLong() else 0L
            } else {
                null
            }
            // Only the duration is filled in; the other five arguments are empty strings. Any
            // exception while formatting leaves the description empty.
            format = String.format(
                getString(R.string.context_video_info),
                "",
                "",
                duration,
                "",
                "",
                ""
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            format = ""
        }

        descriptionView.text = format
        // Either RuntimeException thrown in this block lands in the outer catch, which shows a
        // toast and finishes the screen.
        try {
            if (TextUtils.isEmpty(path)) {
                throw RuntimeException("path must be not null !")
            }
            val file = File(path)
            if (!file.exists()) {
                throw RuntimeException("path file   not exists !")
            }
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(file.absolutePath)
                // The duration is a millisecond string.
                val length = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (!TextUtils.isEmpty(length)) {
                    length!!.toLong()
                }
            } catch (ex: Exception) {
                // The retriever is set to null on any failure, so the !! below throws a
                // NullPointerException. That exception is a RuntimeException, so a file the
                // retriever cannot read also ends in the toast and finish.
                ex.printStackTrace()
                mediaMetadataRetriever = null
            }
            // Stored as the raw millisecond string, which the compress task receives in saveVideo.
            // A null duration throws here and closes the screen the same way.
            videoLength = mediaMetadataRetriever!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            mediaMetadataRetriever.release()
        } catch (e2: RuntimeException) {
            Toast.makeText(this, "文件不存在", 0).show()
            // finish() does not end onCreate; the log line below still runs.
            finish()
        }
        Log.d("TAG1", "videolength$videoLength")
    }

    /**
     * Playback and the progress timer are stopped and the player released before super, so
     * nothing keeps running or holding the platform player after the screen is gone.
     */
    override fun onDestroy() {
        val happyVideoPlayer2: HappyVideoPlayer = happyVideoPlayer
        val mediaPlayer: MediaPlayer? = happyVideoPlayer2.mediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.stop()
        }
        val timer: Timer? = happyVideoPlayer2.progressTimer
        if (timer != null) {
            timer.cancel()
        }
        happyVideoPlayer2.release()
        super.onDestroy()
    }

    /**
     * Both clip bounds are divided by 1000 with truncation, so 12345 becomes 12. maxProgress is
     * overwritten on every call, so a second call with bounds 10 and 30 and duration 60 scales 33
     * down to 11.
     */
    fun buildCommand(input: String, output: String): String {
        val leftProgress: Long = clipBottomLayout.getLeftProgress() / 1000
        val rightProgress: Long = clipBottomLayout.getRightProgress() / 1000
        val duration: Int = happyVideoPlayer.getDuration()
        Log.d("TAG23", "leftProgress${leftProgress}righProgress${rightProgress}maxDuration $maxProgress")
        // Integer maths truncates. With bounds 10 and 30, maxProgress 100 and duration 60, the
        // result is 20 * 100 / 60 = 33. The duration is 0 before the player is prepared.
        if (duration > 0) {
            val j: Int = (rightProgress - leftProgress).toInt() * maxProgress / duration
            maxProgress = j
        }
        // The truncated bounds are passed to the task as decimal strings.
        return videoType.buildCommand(input, output, leftProgress.toString(), rightProgress.toString())
    }

    /**
     * z is the background flag. When it is false a loading dialog is shown and the result is
     * reported on this screen. When it is true, runCommand hands over to MultiTaskActivity and
     * closes this screen. Each save adds keyCount to "key_count" before any command is built.
     */
    fun saveVideo(z: Boolean) {
        var format: String
        val i = context.getSharedPreferences("shareData", 0).getInt(
            "key_count",
            0
        ) + keyCount
        var edit: SharedPreferences.Editor = context.getSharedPreferences("shareData", 0).edit()
        edit.putInt("key_count", i)
        // commit() writes synchronously, so the total is stored before the command work starts.
        edit.commit()
        // nextInt(100) yields 0–99, so values 51–99 pass: 49 chances in 100.
        if (Random().nextInt(100) > 50) {
            val intExtra: Int = getIntent().getIntExtra("intent_type", 0)
            val string = context.getSharedPreferences("shareData", 0).getString("key_color", "0000000000")
            val stringBuffer = StringBuilder()
            var i2 = 0
            var i3 = 0
            // Copies "key_color" digit by digit, adding one to the digit at index intent_type and
            // capping it at 9. For example, "0000000000" with type 2 becomes "0010000000". Type 11
            // is past the default ten digits, so that string is stored unchanged.
            while (i2 < string!!.length) {
                val charAt = string[i2]
                val i4 = i3 + 1
                if (i3 == intExtra) {
                    var intValue = Integer.parseInt(
                        charAt.toString()
                    ) + 1
                    if (intValue >= 10) {
                        intValue = 9
                    }
                    stringBuffer.append(intValue.toString())
                } else {
                    stringBuffer.append(string[i3])
                }
                i2++
                i3 = i4
            }
            Log.d("TAG23", "newcolor$stringBuffer")
            edit = context.getSharedPreferences("shareData", 0).edit()
            edit.putString("key_color", stringBuffer.toString())
            edit.commit()
        }
        Environment.getExternalStorageDirectory()
        // The save directory is created if it is missing, before the output path is built inside
        // it.
        val savePath = MyUtils.getBaseStorageDirectory()
        val file = File(savePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The extension keeps its dot; an .mp4 source gives ".mp4". The source path must contain a
        // dot for this substring call to succeed. A non-empty outputFormat replaces the extension.
        var substring = path.substring(path.lastIndexOf("."))
        if (!TextUtils.isEmpty(outputFormat)) {
            substring = "." + outputFormat
        }
        // Without a chosen name the file is "MMK" followed by the current milliseconds plus the
        // extension.
        if (TextUtils.isEmpty(outputName)) {
            val stringBuffer2 = StringBuilder(savePath)
            stringBuffer2.append(File.separator)
            stringBuffer2.append("MMK")
            stringBuffer2.append(System.currentTimeMillis())
            format = stringBuffer2.toString() + substring
        } else {
            val stringBuffer3 = StringBuilder(savePath)
            stringBuffer3.append(File.separator)
            stringBuffer3.append(outputName)
            format = stringBuffer3.toString() + substring
        }
        // An existing file is never overwritten; the save stops with a toast, before any command
        // has been queued.
        if (File(format).exists()) {
            Log.d("TAG23", "close dialog")
            Toast.makeText(this, getString(R.string.file_exists), 0).show()
            return
        }
        Log.d("VideoPlay", "path receiver $path")
        // Clearing first drops any commands left from an earlier save, so only this save's
        // commands run.
        commandQueue.clear()
        val videoTask = videoType
        // These two tasks go through buildCommand, which reads the clip bounds from
        // clipBottomLayout.
        if (videoTask is VideoClipTask || videoTask is AudioExtractTask) {
            commandQueue.offer(buildCommand(path, format))
        } else if (videoTask is VideoRotateTask) {
            val result = rotateBottomLayout.getResult()

            // With no rotation direction chosen, the save stops here and nothing is queued.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(this, getString(R.string.plz_select_direction), 0).show()
                return
            }
            commandQueue.offer(videoType.buildCommand(path, format, result, ""))
        } else if (videoTask is VideoCompressTask) {
            if (TextUtils.isEmpty(rangeParam)) {
                Toast.makeText(this, getString(R.string.plz_select_size), 0).show()
                return
            }
            // The compress task receives the size choice and the retriever's millisecond duration
            // string.
            commandQueue.offer(videoType.buildCommand(path, format, rangeParam, videoLength))
        } else if (videoTask is ImageOverlayTask) {
            if (!videoPicLayout.getHasSelect()) {
                Toast.makeText(this, getString(R.string.plz_select_pic), 0).show()
                return
            }
            val selectPic = videoPicLayout.getSelectPic()
            val mediaPlayerWidth: Int = happyVideoPlayer.mediaPlayerWidth
            val mediaPlayerHeight: Int = happyVideoPlayer.mediaPlayerHeight
            Log.d("TAG23", "video width${mediaPlayerWidth}video height$mediaPlayerHeight")
            val resultInfo: ResultInfo = happyVideoPlayer.getResultInfo()
            // Watermark position and size are given in percent of the video size
            val width = mediaPlayerWidth.toFloat()
            // Percent values are converted to pixels: x = 10 on a 1920-wide video gives 192, and
            // width = 25 gives 480. The four values are passed as one space-separated "x y w h"
            // string.
            val i5 = (resultInfo.x * width / 100.0f).toInt()
            val height = mediaPlayerHeight.toFloat()
            val i6 = (resultInfo.y * height / 100.0f).toInt()
            val i7 = (width * resultInfo.width / 100.0f).toInt()
            val i8 = (height * resultInfo.height / 100.0f).toInt()
            commandQueue.offer(
                videoType.buildCommand(
                    path,
                    format,
                    selectPic,
                    "$i5 $i6 $i7 $i8"
                )
            )
        } else if (videoTask is FormatConvertTask) {
            // Format conversion takes its target from transformLayout.
            commandQueue.offer(videoTask.buildCommand(path, format, transformLayout.getResult(), ""))
        } else if (videoTask is VideoDubTask) {
            if (!videoPicLayout.getHasSelect()) {
                Toast.makeText(this, getString(R.string.select_audio), 0).show()
                return
            }
            happyVideoPlayer.getLeft()
            val stringBuilder = StringBuilder()
            stringBuilder.append("0 ")
            // The time argument is "0 " followed by the player duration divided by 1000 and
            // truncated, so 65400 gives "0 65".
            stringBuilder.append(happyVideoPlayer.getDuration() / 1000)
            val concatDemuxer =
                MergeParams(path, videoPicLayout.getSelectPic(), format, stringBuilder.toString())
            File(concatDemuxer.selectMusic)
            // The Happy/Cache directory is emptied before each dub. The audio and video copies are
            // then named "temp" with each file's own extension.
            val file3 = File(Environment.getExternalStorageDirectory(), "Happy/Cache")
            if (!file3.exists()) {
                file3.mkdirs()
            }
            val childFile: Array<File> = file3.listFiles() ?: emptyArray()
            for (file4 in childFile) {
                file4.delete()
            }
            val selectMusic = concatDemuxer.selectMusic
            val substring2 = if (selectMusic != null) {
                selectMusic.substring(selectMusic.lastIndexOf("."))
            } else {
                null
            }
            val substring3 =
                concatDemuxer.selectVideo!!.substring(concatDemuxer.selectVideo!!.lastIndexOf("."))
            concatDemuxer.musicTitle = "$file3/temp$substring2"
            concatDemuxer.videoTitle = "$file3/temp$substring3"
            // Copy the selected audio file into the cache directory
            val oldPathName = concatDemuxer.selectMusic!!
            val newPathName = concatDemuxer.musicTitle
            try {
                val oldFile = File(oldPathName)
                // If the selected audio is not a readable regular file, nothing is copied and no
                // error is raised, and the save continues.
                if (oldFile.exists() && oldFile.isFile && oldFile.canRead()) {
                    val inputStream = FileInputStream(oldPathName)
                    val outputStream = FileOutputStream(newPathName)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (-1 == read) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    }
                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()
                }
            } catch (ex: Exception) {
                // A failed copy stops the save, so no dub runs on a missing or partial temp file.
                ex.printStackTrace()
                Toast.makeText(this, getString(R.string.handle_failed), 0).show()
                return
            }
            // Two commands are queued in order: first the video is copied into the cache, then the
            // dub combines the cached video and audio into the output. runCommand starts the
            // second only after the first reports success.
            concatDemuxer.copyCommand =
                FfmpegCommandBuilder.buildCopyCommand(concatDemuxer.selectVideo!!, concatDemuxer.videoTitle)
            concatDemuxer.extraVideoArgs = VideoDubTask().buildCommand(
                concatDemuxer.videoTitle,
                concatDemuxer.musicTitle,
                concatDemuxer.output,
                concatDemuxer.timeArgs
            )
            commandQueue.offer(concatDemuxer.copyCommand)
            commandQueue.offer(concatDemuxer.extraVideoArgs)
        } else if (videoTask is SuperVoiceTask) {
            // A NaN tempo stops the save with a toast before any work starts.
            if (java.lang.Float.isNaN(soundTouchLayout.getTempo())) {
                Toast.makeText(context, getString(R.string.sound_pointer), 0).show()
                return
            }
            // showLoading only creates a dialog when none exists, so the second call for
            // foreground saves adds nothing.
            showLoading()
            try {
                // The media player's duration is passed as a string. Any exception while building
                // the command closes the screen.
                val audioConverter =
                    AudioExtractor(path, format, "" + happyVideoPlayer.getMediaPlayerDuration())
                val tempo = soundTouchLayout.getTempo()
                val pitch = soundTouchLayout.getPitch()
                // The cut audio gets the preset's tempo and pitch and goes back into the video.
                commandQueue.offer(videoType.buildCommand(path, format, audioConverter.extractAudio(), "$tempo $pitch"))
            } catch (ex: Exception) {
                ex.printStackTrace()
                dismissLoading()
                Toast.makeText(context, getString(R.string.video_info_invalid), 0).show()
                finish()
                return
            }
        } else {
            // The remaining task types receive outputFormat and extraParam as their extra
            // arguments.
            commandQueue.offer(
                videoTask.buildCommand(
                    path,
                    format,
                    outputFormat,
                    extraParam
                )
            )
        }
        Log.d("VideoPlay", "basepath:$savePath")
        if (!z) {
            showLoading()
        }
        // Only the first command starts here; the others are taken from the queue by runCommand's
        // completion callback.
        commandQueue.poll()?.let { runCommand(it, path, format, z) }
    }

    /**
     * The map is created on first use. A view id that findViewById cannot resolve is stored as
     * null, so that id is looked up again on every call.
     */
    fun getCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }

    /**
     * Clearing the field lets the next showLoading create a new dialog.
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Does nothing while a dialog is already open, so at most one loading dialog exists at a time.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DownloadDialog.createDownloadDialog(this, getString(R.string.handling))
            loadingDialog!!.show()
        }
    }

    /**
     * Playback stops whenever the screen leaves view, not only when it is destroyed.
     */
    override fun onStop() {
        happyVideoPlayer.stop()
        super.onStop()
    }

    fun reportProgress(
        position: Int,
        duration: Int,
        callback: ConvertListener?,
        statistics: Statistics,
        outPath: String
    ) {
        // A zero duration (a video under one second, whose length is cut to whole seconds) gives 0.
        val progress = if (duration > 0) position / duration else 0
        // A callback takes the value and nothing is broadcast. Without one, an "intent_multi_task"
        // broadcast carries the session id, the progress as a float and the output path.
        if (callback != null) {
            callback.onProgress(progress)
            return
        }
        val intent = Intent()
        intent.putExtra("intent_multi_task_id", statistics.sessionId)
        intent.putExtra("intent_multi_task_progress", progress.toFloat())
        intent.putExtra("intent_multi_output", outPath)
        intent.action = "intent_multi_task"
        sendBroadcast(intent)
    }

    /**
     * input is not used for building the command; it is only carried along when the next queued
     * command is started. finish selects background mode for every command in the chain.
     */
    fun runCommand(cmd: String, input: String, output: String, finish: Boolean) {
        val listener = object : ConvertListener {
            // Progress is posted to the handler as message 5 with the output path, so it is
            // handled on the handler's thread.
            override fun onProgress(progress: Int) {
                Log.d("TAG27", "onProgress$progress")
                val msg = Message()
                msg.what = 5
                val bundle = Bundle()
                bundle.putString("param_path", output)
                bundle.putInt("param_progress", progress)
                msg.data = bundle
                handler.sendMessage(msg)
            }

            override fun onFinished(status: Int, showAd: Boolean, outPath: String?) {
                // A failed command ends the save: the rest of the queue is dropped, the dialog
                // closes and the failure is shown.
                if (!showAd) {
                    commandQueue.clear()
                    runOnUiThread {
                        dismissLoading()
                        Toast.makeText(context, getString(R.string.handle_failed), 0).show()
                    }
                    return
                }
                // The next command starts only from this callback, so queued commands run strictly
                // one after another.
                val nextCmd = commandQueue.poll()
                if (nextCmd != null) {
                    runCommand(nextCmd, input, output, finish)
                } else {
                    val msg = Message()
                    msg.what = 2
                    val bundle = Bundle()
                    bundle.putString("param_path", output)
                    bundle.putInt("param_show", videoType.isShow())
                    msg.data = bundle
                    // Pending completion messages are removed first, so only one fires, 2 seconds
                    // after the last command. A background job ends in MultiTaskActivity instead.
                    handler.removeMessages(2)
                    if (!finish) handler.sendMessageDelayed(msg, 2000L)
                    // The database copy is made only when an output path was reported and a source
                    // Video was supplied. The title is the last path segment, so ".../MMK1.mp4"
                    // gives "MMK1.mp4".
                    val source = video
                    if (outPath != null && source != null) {
                        val clone = Video(source)
                        clone.mLocalPath = outPath
                        val parts = outPath.split("/")
                        val title = if (parts.size >= 1) {
                            parts[parts.size - 1]
                        } else ""

                        Log.d("TAG", "saveVideoTodatabase lastword inPath$title")
                        clone.mTitle = title
                        clone.mCreateAt = System.currentTimeMillis()
                        val worker = VideoSaveTask(this@VideoPlayActivity, clone)
                        Thread(worker).start()
                    }
                }
            }
        }
        Log.d("TAG", "开始执行$cmd")
        // The first argument is the program name and is not passed to FFmpeg; a quoted path with
        // spaces stays one argument.
        val array = FFmpegKitConfig.parseArguments(cmd).drop(1).toTypedArray()
        // With finish set, no progress listener is passed, so progress is reported by broadcast
        // and this screen closes after opening MultiTaskActivity. That screen lists the sessions
        // running when it opens, so it opens as the last queued command starts.
        if (finish) {
            executeFFmpeg(array, listener, output, null)
            // saveVideo already took the first command off the queue, so an empty queue means this
            // is the last command. With two commands the screen switches only when the second one
            // starts.
            if (commandQueue.isEmpty()) {
                runOnUiThread {
                    // Skipped when the screen is already closing, so it neither opens a second
                    // MultiTaskActivity nor calls finish again.
                    if (!isFinishing) {
                        startActivity(Intent(this, MultiTaskActivity::class.java))
                        finish()
                    }
                }
            }
        } else {
            executeFFmpeg(array, listener, output)
        }
    }

    /**
     * The record passed as "param_video"; after a save it is cloned with the new path and time.
     */
    var video: Video? = null

    lateinit var context: Context
    /**
     * Set once in onCreate, even when the probe failed; executeFFmpeg reads its duration for every
     * command.
     */
    var probeSession: MediaInformationSession? = null
    /**
     * Starts at 100 and is rescaled by every buildCommand call.
     */
    var maxProgress: Int = 100
    lateinit var seekBar: SeekBar

    lateinit var topBar: CommonTopBar

    lateinit var transformLayout: TransformLayout

    lateinit var targetSizeView: TextView

    lateinit var fromSizeView: TextView

    lateinit var clipBottomLayout: ClipBottomLayout

    lateinit var transformButton: Button

    lateinit var rotateBottomLayout: RotateBottomLayout

    lateinit var aacBottomLayout: RegularLayout

    lateinit var compressLayout: LinearLayout

    lateinit var videoTextLayout: VideoTextLayout

    lateinit var videoPicLayout: VideoPicLayout

    /**
     * The source file; the output extension and every command are derived from it.
     */
    @JvmField var path: String = ""
    /**
     * When empty, saveVideo names the output "MMK" plus the current milliseconds.
     */
    @JvmField var outputName: String = ""
    /**
     * When empty, the source extension is kept; isShow code 6 presets "mp3".
     */
    @JvmField var outputFormat: String = ""
    var extraParam: String = ""

    var fileSize: String = ""
    /**
     * Must be set before a compress save, or that save stops with a toast.
     */
    @JvmField var rangeParam: String = ""

    lateinit var happyVideoPlayer: HappyVideoPlayer

    lateinit var videoInfoView: ImageView
    lateinit var descriptionView: TextView

    lateinit var soundTouchLayout: SoundTouchLayout
    var keyCount = 0
    var viewCache: HashMap<Int, View?>? = null
    lateinit var dataStore: DataStore<Preferences>
    /**
     * Shared by saveVideo, which fills it, and runCommand's callbacks, which drain it. It is
     * cleared at the start of each save and on any failure.
     */
    var commandQueue: Queue<String> = LinkedList()
    lateinit var videoType: VideoTask

    /**
     * Receives message 5 for progress and message 2 for a finished foreground save.
     */
    var handler: Handler = PlayHandler(this)
    /**
     * The retriever's duration in milliseconds as text; set in onCreate, or the screen closes.
     */
    @JvmField var videoLength = ""
    var taskCounter = 0
}
