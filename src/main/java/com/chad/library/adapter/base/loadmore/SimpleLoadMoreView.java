package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;

public final class SimpleLoadMoreView {
    /**
     * Starts at status 1; nothing in this class changes it.
     */
    public int mLoadMoreStatus = 1;
    public boolean mLoadMoreEndGone = false;
    /**
     * Shows or hides the loading view through the holder; the other two methods do the same for
     * their own view.
     */
    public final void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(R.id.load_more_loading_view, visible);
    }
    public final void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(R.id.load_more_load_fail_view, visible);
    }
    /**
     * Unlike the loading and fail views, the end view is only toggled when its resource id is
     * non-zero.
     */
    public final void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int endViewId = R.id.load_more_load_end_view;
        if (endViewId != 0) {
            holder.setGone(endViewId, visible);
        }
    }
}
