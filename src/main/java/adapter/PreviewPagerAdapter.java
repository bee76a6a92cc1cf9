package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a fixed list of views; each page object is its view itself.
 */
public class PreviewPagerAdapter extends h.e0.a.a {
    public final List<View> views;

    public PreviewPagerAdapter(
            Context context,
            List<? extends View> views) {

        // Unchecked cast; the list is kept as passed, so later changes to it change the page
        // count.
        this.views=(List<View>) views;
    }

    // page count
    @Override
    public int a() {
        return this.views.size();
    }

    // adds the page's view to the container
    @Override
    public Object a(ViewGroup container, int position) {

        View view = this.views.get(position);
        container.addView(view);

        return view;
    }

    // removes the page's view from the container
    @Override
    public void a(ViewGroup container, int position, Object first) {

        // Removes by identity, so the instantiated object must be the view itself.
        container.removeView((View) first);
    }

    // whether the page view belongs to the given object
    @Override
    public boolean a(View second, Object first) {

        // Identity match, because the view doubles as the page key.
        return second == first;
    }
}
