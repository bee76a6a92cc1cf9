/*
 * Binds each Joke in a BaseQuickAdapter list to a row by writing its title into one TextView.
 */
package adapter

import android.widget.TextView
import com.zalrelin.screen.bean.Joke
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JokeAdapter :
    BaseQuickAdapter<Any,
            BaseViewHolder>(2131427421, null) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val tvTitle = helper?.getView<TextView>(2131231265) as TextView
        // A null item sets the text to null.
        val entry = item as Joke?
        tvTitle.text = entry?.title
    }
}
