package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of views; each page object is its view itself.
 */
public class PreviewPagerAdapter extends PagerAdapter {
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
    public int getCount() {
        return this.views.size();
    }

    // adds the page's view to the container
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = this.views.get(position);
        container.addView(view);

        return view;
    }

    // removes the page's view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object first) {

        // Removes by identity, so the instantiated object must be the view itself.
        container.removeView((View) first);
    }

    // whether the page view belongs to the given object
    @Override
    public boolean isViewFromObject(View second, Object first) {

        // Identity match, because the view doubles as the page key.
        return second == first;
    }
}
