/*
 * Handles a tap on one of the selection bar's buttons by changing the fragment's selected
 * collection and selectionMode flag in place. It then has the fragment's adapter redraw every row,
 * so the grid shows the new selection state.
 */
package unnamed;

import android.view.View;

import com.zalrelin.screen.R;

import app.task.adapter.LocalVideoFragment;

import java.io.File;

/**
 * The selection bar of the screenshot grid: 0 deletes the selected files, 1 leaves selection mode,
 * 2 selects every file. Deleting also leaves selection mode.
 */
public final class OperationClickListener implements View.OnClickListener {
    public final int operation;
    public final LocalVideoFragment fragment;

    public OperationClickListener(int operation, LocalVideoFragment fragment) {
        this.operation = operation;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.operation == 2) {
            fragment.selected.clear();
            // Clearing first makes the selection equal to paths, whatever was selected before.
            fragment.selected.addAll(fragment.paths);
        } else {
            if (this.operation == 0) {
                for (String path : fragment.selected) {
                    new File(path).delete();
                }
                // loadFiles is called only after a delete has been tried for every selected path.
                fragment.loadFiles();
            }
            // Deleting and leaving both end here: the selection is emptied, selection mode is
            // turned off and the bar is hidden.
            fragment.selected.clear();
            fragment.selectionMode = false;
            fragment.getCachedView(R.id.llOperation).setVisibility(View.GONE);
        }
        fragment.getAdapter().notifyDataSetChanged();
    }
}
