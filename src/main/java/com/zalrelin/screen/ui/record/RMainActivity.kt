/*
 * Hosts the main screen, a four-page pager switched by a bottom navigation bar, and the permission
 * and screen-capture consent flow that feeds RecordingControllerService. Startup asks for the
 * overlay and runtime permissions. Once all are granted, startRecordingService asks for capture
 * consent, and when that result reaches onActivityResult it calls itself again to start the
 * service with the stored consent intent. Later commands arrive as broadcasts on the activity's
 * own action or as extras on a new intent, and each becomes a service intent carrying that
 * consent. A separate one-frame consent, request 333, saves a PNG screenshot and broadcasts a
 * refresh back to this activity.
 */
package com.zalrelin.screen.ui.record

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.zalrelin.screen.R
import com.zalrelin.screen.bottomnavigationviewex.BottomNavigationViewEx
import com.zalrelin.screen.common.BaseActivity
import com.zalrelin.screen.video.keepalive.KeepLiveReceiver
import com.zalrelin.screen.video.service.recording.RecordingControllerService
import com.zalrelin.screen.widget.ToastView

import app.splash.RecordingDialogFragment
import app.splash.record.BottomNavListener
import app.splash.record.MainPagerAdapter
import app.splash.record.PageChangeListener
import app.splash.record.VersionClickListener
import app.task.adapter.LocalVideoFragment
import app.task.adapter.VideoListFragment
import app.task.adapter.VideoSelectFragment
import app.task.adapter.VideoSettingFragment
import app.video2.ToastHelper
import app.video.keepalive.KeepAliveHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Owns two receivers, registered in onCreate and unregistered in onDestroy, and the capture
 * consent state that every service intent built here reuses.
 */
class RMainActivity : BaseActivity() {

    /**
     * The order is relied on elsewhere. Index 0 is cast to LocalVideoFragment when a
     * refreshCapture command arrives, and index 2 receives results for request codes 2 and 4, so
     * reordering this list breaks both.
     */
    val fragments = arrayListOf<Fragment>(
        LocalVideoFragment(),
        VideoListFragment(),
        VideoSelectFragment(),
        VideoSettingFragment()
    )
    /**
     * Holds the consent result from the capture screen. It is null until the user grants consent
     * and is reset to null on denial. Every service intent passes it as EXTRA_INTENT, and
     * startRecordingService treats null as a reason to ask for consent again.
     */
    private var mediaProjectionIntent: Intent? = null
    private val captureRequestCode = 3006
    private val overlayRequestCode = 3005
    private val permissionRequestCode = 3004
    /**
     * A sentinel meaning no capture result yet. It is overwritten only with a granted result code
     * and is one of the conditions startRecordingService checks.
     */
    private var screenCaptureResultCode = -999999
    
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
     * been none yet.
     */
    private var lastBackPressTime = 0L
    /**
     * Created on first use by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null // 视图缓存

    companion object {
        /**
         * The index order matters. startRecordingService checks only entries 0 to 2 by position,
         * while the permission request asks for all five.
         */
        @JvmField
        val requiredPermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        @JvmStatic
        fun isCameraAvailableFor(activity: RMainActivity, context: Context): Boolean {
            // Only the context's package manager is consulted; the activity argument just supplies
            // the method.
            return activity.hasCameraFeature(context)
        }
    }

    // 视图查找优化
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        // A missing id stores null, and a stored null reads the same as an absent key, so the
        // lookup repeats on every later call for that id.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 命令接收广播, 用于响应播放, 停止, 刷新, 截图等命令
     */
    private var commandReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts on any other action are ignored. A null or unknown command also falls
            // through every branch and does nothing.
            if ("com.zalrelin.screen.ui.record" != intent.action) return

            val command = intent.getStringExtra("broad_command")


            if ("refresh" == command){

                // Reads the service's shared flag at the moment of this broadcast, so the icon
                // shows the state only as of that refresh.
                if (RecordingControllerService.recording){
                    actionBar?.setIcon(R.drawable.ic_record_on)

                }else{
                    actionBar?.setIcon(R.drawable.ic_record_idle)

                }
            }else if ("play" == command) {
                // play and stop map to update codes 23 and 24 in sendRecordingUpdate.
                sendRecordingUpdate(true)
            } else if ("stop" == command) {
                sendRecordingUpdate(false)
            } else if ("capture" == command){
                requestScreenshot()
            } else if ("refreshCapture" == command){
                // 刷新截屏
                val fragment = fragments[0]
                (fragment as LocalVideoFragment).loadFiles()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set and all views are wired before the base class's onCreate, which is
        // called last.
        setContentView(R.layout.record_main)


        // Activity相关
        findViewById<ViewPager2>(R.id.viewPager).adapter = MainPagerAdapter(this, supportFragmentManager)
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false    // 不可左右滑动
        // All four pages stay attached, so fragments[0] is always the screenshot page in the pager.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 3
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL  // 设置方向

        // Pages change only through these listeners because swiping is turned off above.
        findViewById<BottomNavigationViewEx>(R.id.bottomNavView).setOnNavigationItemSelectedListener(BottomNavListener(this))
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(PageChangeListener(this))
        findViewById<ImageView>(R.id.iv_version).setOnClickListener(VersionClickListener(this))


        val commandFilter = IntentFilter("com.zalrelin.screen.ui.record")
        // Registered as not exported, so it receives the activity's own broadcasts, such as the
        // refreshCapture sent after a screenshot. It must be unregistered in onDestroy.
        registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_NOT_EXPORTED)


        // Service相关
        requestPermissions()
        // The receiver is kept in the shared holder so onDestroy can find and unregister the same
        // instance.
        KeepAliveHolder.instance.keepLiveReceiver = KeepLiveReceiver()
        val screenFilter = IntentFilter()
        //屏幕灭屏广播
        screenFilter.addAction(android.content.Intent.ACTION_SCREEN_OFF)
        //屏幕亮屏广播
        screenFilter.addAction(android.content.Intent.ACTION_SCREEN_ON)
        // The screen on and off actions reach only receivers registered in code, so this one is
        // registered here at runtime.
        registerReceiver(KeepAliveHolder.instance.keepLiveReceiver, screenFilter)

        intent?.let {
            it.action?.let {
                // Launch actions choose a starting page by simulating a click on a header view.
                // The other listed actions, and any unknown one, leave the default page.
                when (it) {
                    "ACTION_OPEN_LIVE_ACTIVITY" -> findViewById<View>(R.id.iv_right).performClick()
                    "ACTION_OPEN_SETTING_ACTIVITY" -> findViewById<View>(R.id.iv_home).performClick()
                    "ACTION_OPEN_VIDOE_MANAGER_ACTIVITY" -> { }
                    "ACTION_START_CAPTURE_NOW" -> { }
                    else -> { }
                }
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onNewIntent(intent: Intent?) {
        intent?.let {

            // Handles the same play, stop and capture commands as commandReceiver, but from the
            // extra of an intent delivered to the existing instance. The refresh commands are not
            // handled here, and other values are ignored.
            when (it.getStringExtra("broad_command")) {
                "play" -> sendRecordingUpdate(true)
                "stop" -> sendRecordingUpdate(false)
                "capture" -> requestScreenshot()
            }

        }
        super.onNewIntent(intent)
    }


    override fun onDestroy() {
        // Both receivers were registered in onCreate. The keep-alive one is skipped if the holder
        // no longer has it.
        unregisterReceiver(commandReceiver)
        val receiver = KeepAliveHolder.instance.keepLiveReceiver
        if (null != receiver) unregisterReceiver(receiver)
        super.onDestroy()
    }

    // 双击退出检查
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of a back press is counted, and it is always consumed, so the
        // default back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            val currentTime: Long = System.currentTimeMillis()
            // Example: a first press at 10000 ms against a stored 0 shows the toast and stores
            // 10000. A press at 12000 is 2000 ms later and finishes the activity. A press at 13001
            // would be 3001 ms later and show the toast again.
            if (currentTime - lastBackPressTime > 3000) {
                // 显示 Toast 并更新上次返回键点击时间
                val helper = ToastHelper()
                helper.toastView = ToastView(this@RMainActivity)
                helper.show("再按一次退出程序", Toast.LENGTH_SHORT, applicationContext)

                lastBackPressTime = currentTime
            } else {
                // 退出应用程序
                finish()
            }
            return true // 消费事件
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 判断摄像头支持
     */
    fun hasCameraFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity reachable.
     * Its handleMessage does nothing.
     */
    class ActivityHandler(activity: RMainActivity) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
        }
    }
    /**
     * Built during instance creation, and the no-argument Handler constructor binds it to the
     * looper of the thread creating the activity.
     */
    private var handler = ActivityHandler(this)

    /**
     * Shows the stop dialog with empty arguments. When the dialog calls onStop, the callback
     * chooses start or stop from the service's recording flag.
     */
    fun onActionBarClick(view: View) {
        // 创建弹框Fragment
        val dialogFragment = RecordingDialogFragment()

        // 设置弹框的参数
        val args = Bundle()
        dialogFragment.arguments = args

        // 将回调接口传递给弹框Fragment
        dialogFragment.callback = object : RecordingDialogFragment.StopCallback {
            override fun onStop() {
                val updateSettingIntent = Intent(this@RMainActivity, RecordingControllerService::class.java)
                updateSettingIntent.action = "ACTION_UPDATE_SETTING"
                updateSettingIntent.putExtra("KEY_CAMERA_AVAILABLE", isCameraAvailableFor(this@RMainActivity, this@RMainActivity))
                updateSettingIntent.putExtra("KEY_CONTROLLER_MODE", 102)
                // Sends 23 while the service is not recording and 24 while it is. These are the
                // codes sendRecordingUpdate uses for start and stop, but this path does not cancel
                // the notification first.
                if (!RecordingControllerService.recording) {
                    Log.d("TAG23", "update 23")
                    updateSettingIntent.putExtra("ACTION_UPDATE_SETTING", 23)
                }
                else {
                    Log.d("TAG23", "update 24")
                    updateSettingIntent.putExtra("ACTION_UPDATE_SETTING", 24)
                }
                updateSettingIntent.putExtra(Intent.EXTRA_INTENT, mediaProjectionIntent)
                // From Android O onward, startForegroundService is used to start the service from
                // here, and the service is then expected to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(updateSettingIntent)
                } else {
                    startService(updateSettingIntent)
                }

            }
        }

        // 显示弹框
        dialogFragment.show(supportFragmentManager, "1")
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array means the request was interrupted, so only the base call runs.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {

            for (grantResult in grantResults) {
                // A single denied entry shows the toast and returns before the base call, leaving
                // the service unstarted.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please grant all permissions to record screen.", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // Even with everything granted, this can end in the capture consent request rather
            // than starting the service.
            startRecordingService()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Log.d("TAG", "onActivityResult" + "requestCode" + requestCode + "resultCode " + resultCode)
        // An overlay denial only shows a toast; startRecordingService checks canDrawOverlays again
        // later.
        if (requestCode == overlayRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Draw over other app permission not available", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == captureRequestCode){
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Recording display permission not available.", Toast.LENGTH_SHORT).show()
                mediaProjectionIntent = null
            } else {

                Log.d("TAG", "onActivityResult has been executed")
                // The granted consent intent is kept and stamped with its own result code, and
                // then startRecordingService is called again. This time its null check passes, so
                // it can start the service.
                mediaProjectionIntent = data
                data!!.putExtra("SCREEN_CAPTURE_INTENT_RESULT_CODE", resultCode)
                screenCaptureResultCode = resultCode
                startRecordingService()
            }
        } else if(requestCode == 2 || requestCode == 4) {
            // The selection screens return under request codes 2 and 4. The edit page's handler
            // checks the picked video and opens the player with it, so there is one handler.
            fragments[2].onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 333) {
            // Request 333 is the one-frame screenshot consent from requestScreenshot. Without
            // data, nothing is captured.
            data?.let { nonNullData ->
                val mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                val mediaProjection: MediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, nonNullData)
                // Android 14 asks for a callback before the virtual display is made.
                mediaProjection.registerCallback(object : MediaProjection.Callback() {}, null)
                val metrics = DisplayMetrics()
                // The display metrics size both the reader and the virtual display, so a captured
                // frame has the display's dimensions.
                windowManager.defaultDisplay.getMetrics(metrics)
                // Get the width and height of the screen
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels

                // Create an ImageReader to capture frames
                val maxImages = 1
                // RGBA_8888 gives four bytes per pixel in a single plane, which matches the
                // ARGB_8888 bitmap the buffer is copied into.
                val format = PixelFormat.RGBA_8888

                val imageReader =
                    ImageReader.newInstance(screenWidth, screenHeight, format, maxImages)

                // Create a virtual display
                val virtualDisplayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
                val virtualDisplay = mediaProjection.createVirtualDisplay(
                    "screen-mirror",
                    screenWidth,
                    screenHeight,
                    metrics.densityDpi,
                    virtualDisplayFlags,
                    imageReader.surface,
                    null,
                    null
                )

                // The no-argument Handler posts to this thread's looper, so the delayed block runs
                // on the main thread, where a Toast may be shown. The 500 ms wait gives the
                // virtual display time to render a frame into the one-image reader.
                Handler().postDelayed({

                    // Capture the screen content
                    val image = imageReader.acquireLatestImage()
                    // If no frame arrived after the delay, saving is skipped but the cleanup below
                    // still runs.
                    if (image != null) {
                        val planes = image.getPlanes()
                        val buffer = planes[0].getBuffer()
                        val pixelStride = planes[0].getPixelStride()
                        val rowStride = planes[0].getRowStride()
                        // Rows may be wider than the image. Example: width 1080, pixel stride 4
                        // and row stride 4352 give 32 bytes of padding and a bitmap width of 1080
                        // + 8 = 1088, so the saved picture carries the padding columns on its
                        // right.
                        val rowPadding = rowStride - pixelStride * screenWidth
                        val bitmapWidth = screenWidth + rowPadding / pixelStride
                        val bitmap =
                            Bitmap.createBitmap(bitmapWidth, screenHeight, Bitmap.Config.ARGB_8888)
                        bitmap?.copyPixelsFromBuffer(buffer)

                        // Save the bitmap to a file
                        try {
                            val date = Date()
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                            // The file is named by the current second in the app's external files
                            // directory. Two shots in the same second write to the same path, and
                            // the later one replaces the earlier.
                            val path = this@RMainActivity.getExternalFilesDir(null)!!
                                .getAbsolutePath() + File.separator + dateFormat.format(date) + ".png"
                            Log.d("TAG23", path + " file path " + path)
                            val fos = FileOutputStream(path)
                            val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.close()
                            // A write that fails inside compress returns false; no success is shown.
                            if (!written) throw IOException("screenshot not written: $path")
                            // This broadcast comes back through commandReceiver as refreshCapture
                            // and reloads the file list on the first page.
                            sendBroadcast(Intent("com.zalrelin.screen.ui.record").putExtra("broad_command", "refreshCapture"))
                            Toast.makeText(this, "截图成功", Toast.LENGTH_SHORT).show()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Clean up resources
                        image.close()
                    }
                    // The projection, display and reader are released whether or not a frame
                    // arrived.
                    mediaProjection.stop()
                    virtualDisplay.release()
                    imageReader.close()
                }, 500)

            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun requestPermissions() {
        // Below Android M nothing is requested, because permissions there are granted at install.
        // From M on, the overlay settings screen and the permission dialog are launched together,
        // and their results arrive separately in onActivityResult and onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val settingsCanDrawOverlays = Settings.canDrawOverlays(this)
            if (!settingsCanDrawOverlays) {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    ), overlayRequestCode
                )
            }

            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode)
        }
    }

    fun startRecordingService() {
        // Below M the overlay check is left out. In both cases only the first three entries of
        // requiredPermissions are checked, together with a held consent intent and a result code
        // other than the sentinel.
        val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ContextCompat.checkSelfPermission(this, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, requiredPermissions[1]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, requiredPermissions[2]) == PackageManager.PERMISSION_GRANTED &&
                    Settings.canDrawOverlays(this) &&
                    null != mediaProjectionIntent &&
                    screenCaptureResultCode != -999999
        else
            ContextCompat.checkSelfPermission(this, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, requiredPermissions[1]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, requiredPermissions[2]) == PackageManager.PERMISSION_GRANTED &&
                    null != mediaProjectionIntent &&
                    screenCaptureResultCode != -999999

        val recordingStartIntent: Intent

        if (isGranted) {
            // The init action carries the consent intent as EXTRA_INTENT, in the same way as the
            // update intents below.
            recordingStartIntent = Intent(this, RecordingControllerService::class.java)
            recordingStartIntent.action = "ACTION INIT CONTROLLER"
            recordingStartIntent.putExtra("KEY_CAMERA_AVAILABLE", hasCameraFeature(this))
            recordingStartIntent.putExtra("KEY_CONTROLLER_MODE", 102)
            recordingStartIntent.putExtra(Intent.EXTRA_INTENT, mediaProjectionIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(recordingStartIntent)
            } else {
                startService(recordingStartIntent)
            }

        } else if (null == mediaProjectionIntent) {
            // The capture consent screen is asynchronous: the service starts when
            // onActivityResult calls this method again with the granted intent.
            requestScreenCapture()
        } else {
            // Consent is held but a permission or the overlay is missing, so the permission
            // request runs again.
            requestPermissions()
        }
    }

    /**
     * Cancels notification 12 first, then asks the service for update 23 when start is true and 24
     * otherwise. It passes the stored consent, which may still be null.
     */
    fun sendRecordingUpdate(start: Boolean) {
        cancelRecordingNotification(this)
        val updateSettingIntent = Intent(this, RecordingControllerService::class.java)
        updateSettingIntent.action = "ACTION_UPDATE_SETTING"
        updateSettingIntent.putExtra("KEY_CAMERA_AVAILABLE", hasCameraFeature(this))
        updateSettingIntent.putExtra("KEY_CONTROLLER_MODE", 102)
        updateSettingIntent.putExtra("ACTION_UPDATE_SETTING", if(start) 23 else 24)
        updateSettingIntent.putExtra(Intent.EXTRA_INTENT, mediaProjectionIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(updateSettingIntent)
        } else {
            startService(updateSettingIntent)
        }
    }

    fun bindService() {}

    /**
     * Two separate things happen here. The service gets update 26, and then a fresh consent screen
     * opens no matter what mediaProjectionIntent holds.
     */
    fun requestScreenshot() {
        cancelRecordingNotification(this)
        val updateSettingIntent = Intent(this, RecordingControllerService::class.java)
        updateSettingIntent.action = "ACTION_UPDATE_SETTING"
        updateSettingIntent.putExtra("KEY_CAMERA_AVAILABLE", hasCameraFeature(this))
        updateSettingIntent.putExtra("KEY_CONTROLLER_MODE", 102)
        updateSettingIntent.putExtra("ACTION_UPDATE_SETTING", 26)
        updateSettingIntent.putExtra(Intent.EXTRA_INTENT, mediaProjectionIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(updateSettingIntent)
        } else {
            startService(updateSettingIntent)
        }
        // The screenshot itself: consent for one frame, taken in onActivityResult (request 333).
        val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 333)
    }

    fun requestScreenCapture() {
        // Does nothing once a consent intent is held. Otherwise the result comes back under
        // captureRequestCode.
        if (null == mediaProjectionIntent) {
            val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(projectionManager.createScreenCaptureIntent(), captureRequestCode)
        }
    }



    /**
     * Uses the service of the activity passed in, and every caller passes this. Cancelling id 12
     * does nothing if that notification is not showing.
     */
    fun cancelRecordingNotification(c: RMainActivity) {
        val manager: NotificationManager = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        manager.cancel(12)
    }



}
