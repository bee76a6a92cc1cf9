package app.task.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.video2.DisplayUtils
import app.video2.TimeFormatter
import com.zalrelin.screen.R
import com.zalrelin.screen.dao.database.Video
import com.zalrelin.screen.ui.record.RMainActivity
import java.text.SimpleDateFormat
import java.util.Date

class VideoItemBinder(private val owner: VideoListFragment, layoutResId: Int, data: MutableList<Video?>?) :
    i.e.a.c.a.b<Video?>(layoutResId, data) {

    override fun a(holder: i.e.a.c.a.f?, data: Video?) {
        // The same pixel value is passed for both dimensions of the image request.
        val radius = DisplayUtils.dpToPx(owner.context, 120f)
        i.d.a.b.a(owner.context as RMainActivity).a(data?.mLocalPath).b(R.drawable.ic_poster_default)
            .a().a(radius, radius).a(holder!!.c<ImageView>(R.id.civ_icon))
        holder.a(R.id.tv_title, data?.mTitle)
        // The pattern is built with the default locale and time zone on every bind; mCreateAt is
        // read as epoch milliseconds.
        holder.a(R.id.tv_date, SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(data!!.mCreateAt)))
        val sizeView = holder.c<TextView>(R.id.tvSizeDuration)
        val sizeText = h.b0.u.a(data.mSize)
        // The formatted duration is discarded; the view only ever shows the size text.
        TimeFormatter.formatTime((data.mDuration).toInt())
        sizeView!!.text = sizeText

        // register the child views that report clicks to the adapter
        for (id in intArrayOf(R.id.tv_link)) {
            // Ids are added on every bind, so a recycled holder can list the same id more than
            // once.
            holder.u.add(id)
            val view = holder.c<View>(id)
            if (view != null) {
                if (!view.isClickable) {
                    view.isClickable = true
                }
                view.setOnClickListener(i.e.a.c.a.e(holder))
            }
        }
    }
}
