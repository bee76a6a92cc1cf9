/*
 * Handles taps on a menu entry: action 99 starts MineVideoActivity, and any other action opens the
 * Matisse video picker with that action as its request code, so the result comes back to the
 * activity under that code. onClick first requires the storage write permission and, for entries
 * built with requirePay, a logged-in user whose ispay is not 0. Each path that opens something
 * first logs the analytics event "1001" through MobclickAgent with an eventName.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.session.UserPrefs
import com.zalrelin.screen.MainActivity
import com.zalrelin.screen.MineVideoActivity
import com.zalrelin.screen.R
import com.umeng.analytics.MobclickAgent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import kotlin.jvm.internal.Ref

class VideoClickListener : View.OnClickListener {

    /**
     * Supplies the activity for toasts, events and launches; it and its activity must be non-null
     * once onClick passes the permission check.
     */
    private var holder: MainActivity.MenuAdapter? = null

    /**
     * Its element must be a String; it becomes the eventName for the picker path.
     */
    private var eventRef: Ref.ObjectRef<*>? = null

    private var requirePay = false

    private var action = 0


    constructor(holder: MainActivity.MenuAdapter?, requirePay: Boolean, action: Int, eventRef: Ref.ObjectRef<*>) {
        this.holder = holder
        this.requirePay = requirePay
        this.action = action
        this.eventRef = eventRef
    }

    override fun onClick(v: View?) {
        val permissionCheck = ContextCompat.checkSelfPermission(v!!.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (requirePay) {
                val user = UserPrefs.getInstance().getLoginUser(holder!!.activity)
                // A missing user and a user with ispay 0 both get a toast, and nothing opens.
                if (user == null || user.ispay == 0) {
                    val toast = Toast.makeText(holder!!.activity, "此功能只对付费会员开放", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
            }

            if (action != 99) {
                UserPrefs.getInstance().getLoginUser(holder!!.activity)
                val pref = holder!!.activity!!.getSharedPreferences("shareData", Context.MODE_PRIVATE)
                pref.getInt("key_count",0)
                val map = HashMap<String,Any>()
                map["eventName"] = eventRef!!.element as String
                MobclickAgent.onEventObject(holder!!.activity,"1001",map)
                // configure and open the media picker for this action
                val selector = Matisse.from(holder!!.activity).choose(MimeType.ofVideo())
                val styleConfig = selector.mSelectionSpec
                styleConfig.showSingleMediaType = true
                styleConfig.themeId = R.style.picture_default_style
                styleConfig.countable = false
                selector.maxSelectable(1)
                val previewConfig = selector.mSelectionSpec
                previewConfig.originalable = true
                previewConfig.originalMaxSize = 10
                // Glide loads the picker's thumbnails.
                selector.mSelectionSpec.imageEngine = GlideEngine()
                selector.forResult(action)

            } else {
                val map = HashMap<String,Any>()
                map["eventName"] = holder!!.activity!!.getString(R.string.home_mine_video)
                MobclickAgent.onEventObject(holder!!.activity,"1001",map)
                val intent = Intent(holder!!.activity, MineVideoActivity::class.java)
                holder!!.activity!!.startActivity(intent)
            }
        } else {
            // Without the permission neither path runs; a long toast asks the user to grant it.
            val toast = Toast.makeText(v.context, "请先申请应用权限,否则功能无法正常使用", Toast.LENGTH_LONG)
            toast.show()
        }
    }

}
