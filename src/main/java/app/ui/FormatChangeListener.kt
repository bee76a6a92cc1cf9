/*
 * Handles a pick in the format dialog: it sets the layout's format and right-side label, then
 * stores the choice as the activity's outputFormat.
 */
package app.ui

import android.app.Activity
import com.zalrelin.screen.video.VideoPlayActivity
import com.zalrelin.screen.widget.TransformLayout

class FormatChangeListener(private val mLayTransform: TransformLayout, private val activity: Activity?) :
    NewItemPickerDialog.OnNewItemSelectedListener {
    override fun onNewItemSelected(newItem: String?) {
        mLayTransform.setFormat(newItem!!)
        mLayTransform.getRightItem().setRightText(newItem)
        (activity as VideoPlayActivity).outputFormat = newItem
    }
}
