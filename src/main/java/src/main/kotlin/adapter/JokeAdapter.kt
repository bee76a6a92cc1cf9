package adapter

import android.widget.TextView
import com.zalrelin.screen.bean.Joke
import i.e.a.c.a.b
import i.e.a.c.a.f

class JokeAdapter :
    b<Any,
            f>(2131427421, null) {
    /**
     * Binds one row: the item is cast to Joke and its title is shown.
     */
    override fun a(helper: f?, item: Any?) {
        // A null helper makes this cast throw.
        val tvTitle = helper?.c(2131231265) as TextView
        val entry = item as Joke?
        tvTitle.text = entry?.title
    }
}
