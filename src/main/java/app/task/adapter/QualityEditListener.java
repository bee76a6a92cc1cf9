/*
 * Accepts edit taps on the quality row and performs no action.
 */
package app.task.adapter;

import com.zalrelin.screen.widget.EditLayout;

public final class QualityEditListener implements EditLayout.EditListener {

    @Override
    public void onEdit() {
    }
}
