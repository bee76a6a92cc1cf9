/*
 * A long press switches the local file grid into selection mode, selects the pressed file and
 * reveals the operation bar.
 */
package app.task.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelin.screen.R;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final LocalVideoFragment fragment;
    
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.selectionMode = true;
        // The containment check keeps a path from being added twice when an already selected cell
        // is long-pressed.
        if(!fragment.selected.contains(fragment.paths.get(position))) {
            fragment.selected.add(fragment.paths.get(position));
        }
        // Every cell is rebound, because ThumbnailAdapter shows checkboxes only while
        // selectionMode is set.
        adapter.notifyDataSetChanged();
        LinearLayout llOperation = (LinearLayout) this.fragment.getCachedView(R.id.llOperation);
        Intrinsics.checkNotNullExpressionValue(llOperation, "llOperation");
        llOperation.setVisibility(View.VISIBLE);
        // Returning true reports the long press as handled.
        return true;
    }
    
    public ItemLongClickListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
}
