/*
 * Handles taps in the local file grid. In selection mode a tap toggles that file's path in the
 * fragment's selected list; otherwise it opens the file in ScalePhotoActivity with the tapped
 * view's context.
 */
package app.task.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelin.screen.ui.ScalePhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LocalVideoFragment fragment;
    
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    
        if (fragment.selectionMode) {
            // A path is added only when absent, so selected holds each path at most once, and a
            // second tap on the same cell removes it again.
            if(fragment.selected.contains(fragment.paths.get(position))) {
                fragment.selected.remove(fragment.paths.get(position));
            }else {
                fragment.selected.add(fragment.paths.get(position));
            }
            // Rebinding only this cell refreshes its checkbox; its adapter position comes after the
            // header.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ScalePhotoActivity.start(view.getContext(), fragment.paths.get(position));
        }
    }
    
    public ItemClickListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
}
