package i.e.a.c.a.h;

import i.e.a.c.a.f;

public final class a {
    public int a_4 = 1;
    public boolean b = false;
    /**
     * Shows or hides the loading view through the adapter; the other two methods do the same for
     * their own view.
     */
    public final void c(f adapter, boolean visible) {
        adapter.b(i.e.a.a.load_more_loading_view, visible);
    }
    public final void b(f adapter, boolean visible) {
        adapter.b(i.e.a.a.load_more_load_fail_view, visible);
    }
    /**
     * Unlike the loading and fail views, the end view is only toggled when its resource id is
     * non-zero.
     */
    public final void a(f adapter, boolean visible) {
        int endViewId = i.e.a.a.load_more_load_end_view;
        if (endViewId != 0) {
            adapter.b(endViewId, visible);
        }
    }
}
