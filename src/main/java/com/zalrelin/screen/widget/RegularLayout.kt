/*
 * A row with a left title taken from the left_text_title attribute and a right text that callers
 * set and read back trimmed. A tap on the right text is passed to onRightTextClick when one is
 * set. The styled attributes are recycled before the layout is inflated.
 */
package com.zalrelin.screen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalrelin.screen.R

class RegularLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    private lateinit var mLeftText:TextView

    private lateinit var mRightText:TextView

    /**
     * Read on every tap, so it can be set or cleared at any time; null means taps on the right
     * text do nothing.
     */
    var onRightTextClick:RightTextClickListener?=null

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.RegularView)

        val leftTitle = obtainStyledAttributes.getString(R.styleable.RegularView_left_text_title)
        obtainStyledAttributes.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_regular_layout, this)

        mLeftText = view.findViewById(R.id.tv_regular_left)
        mLeftText.text=leftTitle

        mRightText = view.findViewById(R.id.tv_regular_right)

        mRightText.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                if (onRightTextClick!=null) {
                    if (onRightTextClick!=null) {
                        // Passes the inflated root, which is this layout itself because inflate
                        // attaches to it, not the TextView that was tapped.
                        onRightTextClick?.onRightTextClick(view)
                    }
                }
            }

        })
    }
    /**
     * Leading and trailing whitespace is removed, so "  abc " comes back as "abc".
     */
    fun getRightText(): String {
        return mRightText.text.toString().trim()
    }
    fun setRightText(text:String) {
        mRightText.text = text
    }

    interface RightTextClickListener {
        fun onRightTextClick(view:View)
    }
}
