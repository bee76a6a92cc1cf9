/*
 * Stores the choice from the rotation radio group on the layout as its rotateType text: rotate_90
 * gives "1", rotate_lv "2", rotate_rv "0", and rotate_180 a chained value.
 */
package app.ui;

import android.widget.RadioGroup;

import com.zalrelin.screen.R;
import com.zalrelin.screen.widget.RotateBottomLayout;

public class RotateLayoutCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RotateBottomLayout layout;

    public RotateLayoutCheckListener(RotateBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id, including -1 when the group is cleared, leaves rotateType
        // unchanged.
        switch (i) {
            case R.id.rotate_90:
                layout.rotateType = "1";
                break;
            case R.id.rotate_180:
                // Two quarter turns clockwise: "transpose=1,transpose=1".
                layout.rotateType = "1,transpose=1";
                break;
            case R.id.rotate_lv:
                layout.rotateType = "2";
                break;
            case R.id.rotate_rv:
                layout.rotateType = "0";
                break;
        }
    }
}
