/*
 * Plays the file at videoPath on a SurfaceView with a play/pause button, a seek bar, time labels
 * and a watermark image over the video. Setup happens when the surface is created: the MediaPlayer
 * is reset, given videoPath and prepared asynchronously, and once prepared changeVideoSize fits
 * the surface and watermark to the fl_video frame and starts playback. While playing, a
 * java.util.Timer copies the player position into the seek bar every 50 ms unless tracking is set.
 * release() stops the timer and frees the player while holding this view's lock, the same lock the
 * play button's timer task takes to read the position. setVideoPath has to be called before the
 * surface is created, since surfaceCreated is where the path is given to the player.
 */
package com.zalrelin.screen.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import app.feature.common.data.ResultInfo
import app.ui.ProgressTimerTask
import app.ui.VideoSeekBarListener
import app.video2.TimeFormatter
import com.zalrelin.screen.R
import java.io.File
import java.util.Timer

/**
 * 自定义带水印的播放器
 */
class HappyVideoPlayer(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), SurfaceHolder.Callback, View.OnClickListener {
    private var playButton: ImageView
    @JvmField var seekBar: SeekBar
    private var watermarkLayout: FrameLayout
    @JvmField var endTime: TextView
    @JvmField var startTime: TextView
    private var watermarkImage: TouchImageView
    private var surfaceView: SurfaceView

    /**
     * True while playback was started from here; setPlayStatus keeps the button icon matching it.
     */
    @JvmField var playing: Boolean = false

    /**
     * Only one timer runs at a time: changeVideoSize and the play button each cancel the previous
     * timer before scheduling a new one.
     */
    var progressTimer: Timer? = null

    /**
     * Last size reported by onVideoSizeChanged, in video pixels.
     */
    var mediaPlayerHeight: Int = 0
    var mediaPlayerWidth: Int = 0

    /**
     * seekBar 拖动状态
     */
    @JvmField var tracking = false

    /**
     * Set to null by release(); after that, the ?. calls in this class are skipped.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    companion object {

        /**
         * 处理视频的大小问题，保证不会超出设定的矩形区域
         */
        fun changeVideoSize(videoPlayer: HappyVideoPlayer) {

            val width = videoPlayer.mediaPlayer!!.videoWidth
            val height = videoPlayer.mediaPlayer!!.videoHeight

            Log.d("TAG23", "changeVideoSize2 executed mediaplayer's width $width" + "height:" + height)
            val videoMaxWidth: Int = videoPlayer.findViewById<FrameLayout>(R.id.fl_video).width
            val videoMaxHeight: Int = videoPlayer.findViewById<FrameLayout>(R.id.fl_video).height


            // Only shrinks: a video that fits keeps its current layout. Example: 1920x1080 in a
            // 960x720 frame gives wRatio 2.0 and hRatio 1.5; the larger, 2.0, divides both sides,
            // so the result is 960x540 with the aspect ratio kept.
            if(width>videoMaxWidth||height>videoMaxHeight) {
                val wRatio = width.toFloat() / videoMaxWidth.toFloat()
                val hRatio = height.toFloat() / videoMaxHeight.toFloat()
                val ratio = Math.max(wRatio.toDouble(), hRatio.toDouble())
                val targetWidth = Math.ceil((width / ratio).toDouble()).toInt()
                val targetHeight = Math.ceil((height / ratio).toDouble()).toInt()

                // 调整SurfaceView的尺寸
                val layoutParams = FrameLayout.LayoutParams(targetWidth, targetHeight)
                // Centering splits the leftover space evenly, and the watermark layout gets this
                // same params object, so it covers exactly the area the video is drawn in.
                layoutParams.gravity = Gravity.CENTER
                videoPlayer.surfaceView.layoutParams = layoutParams
                // 调整Watermark的尺寸
                videoPlayer.watermarkLayout.layoutParams = layoutParams
            }

            // Being prepared means playback starts here. The seek bar is then refreshed every 50
            // ms by ProgressTimerTask, which replaces any earlier timer.
            videoPlayer.mediaPlayer!!.start()
            videoPlayer.setPlayStatus(true)

          videoPlayer.progressTimer?.cancel()
          videoPlayer.progressTimer = Timer()
          videoPlayer.progressTimer?.schedule(ProgressTimerTask(videoPlayer), 0, 50)

        }
    }

    init {
        val inflateView = LayoutInflater.from(context).inflate(R.layout.layout_video_player, this)
        playButton = inflateView.findViewById(R.id.ivPlay)
        seekBar = inflateView.findViewById(R.id.seekbars)
        watermarkLayout = inflateView.findViewById(R.id.fl_watermark)
        endTime = inflateView.findViewById(R.id.tv_end)
        startTime = inflateView.findViewById(R.id.tv_start)
        watermarkImage = inflateView.findViewById(R.id.img_watermark)
        surfaceView = inflateView.findViewById(R.id.surfaceView)
        playButton.setOnClickListener(this)
        surfaceView.holder.addCallback(this)
        val duration = mediaPlayer?.duration!! / 1000
        val current = mediaPlayer?.currentPosition!! / 1000
        endTime.text = TimeFormatter.formatTime(current)
        startTime.text = TimeFormatter.formatTime(duration)
        seekBar.setOnSeekBarChangeListener(VideoSeekBarListener(this))
    }


    public fun setStartAuto(autoPlay: Boolean) {

    }

    /**
     * Takes effect only at the next surfaceCreated; the play button also checks that this file
     * exists before playing.
     */
    fun setVideoPath(path: String) {
        videoPath = path
    }

    /**
     * Stops the progress timer and frees the player; the null-safe calls then do nothing. A tick
     * already running reads the position under the same lock, so never from a released player.
     */
    @Synchronized
    fun release() {
        progressTimer?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.d("TAG", "surface left " + holder.surfaceFrame.left)
        Log.d("TAG", "surfacee top " + holder.surfaceFrame.top)

    }

    /**
     * Runs each time the surface is created, so the player is reset and prepared from scratch
     * every time. prepareAsync returns at once, and playback begins later from onPrepared.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(videoPath)
        mediaPlayer?.setDisplay(holder)
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.prepareAsync()
        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(player: MediaPlayer) {
                // The seek bar range is the duration in milliseconds, the same unit as
                // currentPosition, which the timers write into progress.
                seekBar.max = mediaPlayer?.duration!!
                playButton.setImageResource(R.drawable.selector_play)
                // The paused state is only momentary: changeVideoSize starts playback next and
                // sets playing back to true.
                playing = false
                changeVideoSize(this@HappyVideoPlayer)
            }
        })
        mediaPlayer?.setOnVideoSizeChangedListener(object : MediaPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
                mediaPlayerWidth = width
                mediaPlayerHeight = height
                Log.d("TAG23", "onVideoSizeChanged " + width + " " + height)
            }
        })
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    private fun setPlayStatus(play: Boolean) {
        playing = play
        playButton.setImageResource(if (playing) R.drawable.selector_pause else R.drawable.selector_play)
    }

    public fun pause() {
        setPlayStatus(false)
        mediaPlayer?.pause()
    }

    public fun seekTo(pos: Int) {
        mediaPlayer?.seekTo(pos)
    }

    public fun stop() {
        setPlayStatus(false)
        mediaPlayer?.pause()
        // After reset() the player needs a new data source and prepare before it can play again;
        // surfaceCreated does this, and starts a new progress timer once prepared.
        mediaPlayer?.reset()
        progressTimer?.cancel()
    }

    /**
     * In milliseconds; returns 0 once release() has cleared the player.
     */
    public fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }


    /**
     * Whole seconds by integer division, e.g. 95500 ms gives 95.
     */
    public fun getMediaPlayerDuration(): Int? {
        return mediaPlayer!!.duration / 1000
    }

    /**
     * Only the play button is handled. It refuses to play when no file exists at videoPath and
     * shows a toast; otherwise it toggles between playing and paused.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivPlay -> {
                val configFile: File = File(videoPath)
                if (!configFile.exists() || configFile.getPath().length <= 0) {
                    Toast.makeText(
                        view.context,
                        context.getString(R.string.msg_video_source),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // start() resumes from the paused position, and a new timer replaces any earlier
                // one so progress updates continue.
                if (!playing) {
                    mediaPlayer?.start()//开始播放视频
                    setPlayStatus(true)
                    mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                        override fun onCompletion(p0: MediaPlayer?) {
                        }

                    })
                    // Returning true marks the error as handled.
                    mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                            // Stops the progress timer, then releases the player and drops it.
                            // From then on the null-safe calls in this class do nothing.
                            release() //释放资源
                            return true
                        }
                    })
                    progressTimer?.cancel()
                    progressTimer = Timer()
                    // Same 50 ms period as the timer started in changeVideoSize.
                    progressTimer?.schedule(object : java.util.TimerTask() {
                        override fun run() {
                            if (!tracking) {
                                // Holding the view's lock keeps this read from overlapping
                                // release(); after release it gets null and leaves the seek bar
                                // unchanged.
                                val progress = synchronized(this@HappyVideoPlayer) { mediaPlayer?.currentPosition }
                                if (progress != null) {
                                    seekBar.progress = progress
                                }
                            }
                        }

                    }, 0, 50)
                } else {
                    setPlayStatus(false)
                    mediaPlayer?.pause()
                }
            }
        }
    }

    /**
     * Starts empty and is set by setVideoPath; surfaceCreated and the play button both read it.
     */
    @JvmField var videoPath: String = ""

    /**
     * Shows the picked picture as the watermark; it is fitted to the view again at the next measure.
     */
    public fun setWatermarkImage(imagePath: String) {
        watermarkImage.lastViewWidth = 0
        watermarkImage.currentZoom = 1f
        watermarkImage.setImageBitmap(BitmapFactory.decodeFile(imagePath))
        watermarkImage.visibility = View.VISIBLE
        watermarkImage.requestLayout()
    }

    /**
     * Returns what the watermark view reports, unchanged.
     */
    public fun getResultInfo(): ResultInfo {
        var resultInfo = watermarkImage.getResultInfo()
        return resultInfo
    }
}
