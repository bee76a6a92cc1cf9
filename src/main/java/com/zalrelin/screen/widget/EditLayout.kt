/*
 * A titled input row whose look and behaviour come from EditLayout XML attributes: a left image
 * and title, an EditText with a hint, and an optional number-only mode. With editPickOnly set, the
 * layout keeps touches away from its children and a press calls the EditListener instead of
 * opening the keyboard. Callers read the trimmed text or hint back and can replace the title and
 * value.
 */
package com.zalrelin.screen.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalrelin.screen.R

class EditLayout(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    /**
     * Pick-only flag read from editPickOnly in init; both touch overrides and the parent's
     * clickability depend on it.
     */
    private var intercept = false
    private lateinit var titleView: TextView
    private lateinit var parentLayout: RelativeLayout
    private lateinit var editText: EditText
    private lateinit var frontImage: ImageView

    private var editListener: EditListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EditLayout)
        val leftTitle = typedArray.getString(R.styleable.EditLayout_editLeftTitle)
        val hint = typedArray.getString(R.styleable.EditLayout_editRightHint)
        val inputNumber = typedArray.getBoolean(R.styleable.EditLayout_editInputNumber, false)

        val enableEdit = typedArray.getBoolean(R.styleable.EditLayout_editEnable, true)
        // Falls back to blue_flower when the attribute is not given.
        val frontImageRes =
            typedArray.getResourceId(R.styleable.EditLayout_editLeftImage, R.drawable.blue_flower)
        intercept = typedArray.getBoolean(R.styleable.EditLayout_editPickOnly, false)

        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_edit, this)
        titleView = inflate.findViewById(R.id.tv_title)
        parentLayout = inflate.findViewById(R.id.rl_parent)
        editText = inflate.findViewById(R.id.et_layout)
        frontImage = inflate.findViewById(R.id.img_front)
        frontImage.visibility = View.VISIBLE
        frontImage.setImageResource(frontImageRes)
        titleView.text = leftTitle

        val tip = resources.getString(R.string.tip_please_select)

        // With editing enabled (the default), the hint gets the "please select" tip in front of
        // it, e.g. tip + "name"; otherwise the attribute hint is used as is.
        if (enableEdit) {
            editText.hint = tip + hint
        } else {
            editText.hint = hint
        }

        // The inner parent is clickable only in pick-only mode, the case where setListener's click
        // listener is meant to apply.
        parentLayout.isClickable = intercept
        // At most 18 digits.
        if (inputNumber) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.filters = arrayOf(InputFilter.LengthFilter(18))
        }
    }

    interface EditListener {
        fun onEdit();
    }

    /**
     * Returns the hint as shown, so with editing enabled it includes the prefixed tip.
     */
    fun getRightHint(): String {
        return editText.hint.toString().trim();
    }

    /**
     * 获取文本框的内容
     */
    fun getRightValue(): String {
        return editText.text.toString().trim()
    }

    /**
     * In pick-only mode a press calls onEdit and returns false, so this view takes no further
     * events of that gesture; in every other case the event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        Log.d("TAG", "onTouchEvent " + event?.action)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (intercept) {
                editListener?.onEdit()
                return false
            }
        }
        return true
    }

    fun getEditListener(): EditListener? {
        return editListener
    }

    fun setEditListener(listener: EditListener?) {
        editListener = listener
    }

    fun setLeftText(text: String) {
        titleView.text = text
    }

    /**
     * Pick-only mode takes every event before the children see it, which is what keeps the
     * EditText from receiving taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (intercept) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * 设置点击监听器
     */
    fun setListener(l: OnClickListener) {
        parentLayout.setOnClickListener(l)
    }

    fun setRigthtText(text: String) {
        editText.setText(text)
    }
}
