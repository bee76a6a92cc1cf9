/*
 * Binds each Video row for the list adapter. Glide loads a thumbnail from the local path, and the
 * row also shows the title, creation time and formatted file size. Clicks on the menu icon go to
 * the adapter's child click listener.
 */
package app.task.adapter

import android.widget.ImageView
import android.widget.TextView
import app.video2.DisplayUtils
import app.video2.TimeFormatter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrelin.screen.R
import com.zalrelin.screen.dao.database.Video
import com.zalrelin.screen.ui.record.RMainActivity
import h.b0.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date

class VideoItemBinder(private val owner: VideoListFragment, layoutResId: Int, data: MutableList<Video?>?) :
    BaseQuickAdapter<Video?, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, data: Video?) {
        // The same pixel value is used for width and height, so Glide produces a square,
        // center-cropped thumbnail.
        val sizePx = DisplayUtils.dpToPx(owner.context, 120f)
        Glide.with(owner.context as RMainActivity).load(data?.mLocalPath).placeholder(R.drawable.ic_poster_default)
            .centerCrop().override(sizePx, sizePx).into(holder!!.getView<ImageView>(R.id.imageIV))
        holder.setText(R.id.caption, data?.mTitle)
        // mCreateAt is read as epoch milliseconds and formatted in the device's default time zone.
        holder.setText(R.id.saveTimeTV, SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(data!!.mCreateAt)))
        val sizeView = holder.getView<TextView>(R.id.tv_duration)
        val sizeText = CommonUtils.formatSize(data.mSize)
        TimeFormatter.formatTime((data.mDuration).toInt())
        sizeView!!.text = sizeText

        // register the child views that report clicks to the adapter
        holder.addOnClickListener(R.id.imgMenu)
    }
}
