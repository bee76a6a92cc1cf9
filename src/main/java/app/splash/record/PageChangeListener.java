/*
 * Keeps the bottom navigation in step with swipes: when a ViewPager2 page is selected, the menu
 * item at the same index is checked.
 */
package app.splash.record;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bottomnavigationviewex.BottomNavigationViewEx;
import com.zalrelin.screen.ui.record.RMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
  
  public final RMainActivity activity;
  
  public PageChangeListener(RMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onPageSelected(int position) {
    BottomNavigationViewEx bottomNavView = (BottomNavigationViewEx) this.activity.findCachedView(R.id.bottomNavView);
    Intrinsics.checkNotNullExpressionValue(bottomNavView, "bottomNavView");
    // The menu item is taken by position, so the menu order must match the page order; with
    // BottomNavListener's mapping that order is local, history, tools, setting.
    MenuItem menuItem = bottomNavView.getMenu().getItem(position);
    Intrinsics.checkNotNullExpressionValue(menuItem, "bottomNavView.menu.getItem(position)");
    menuItem.setChecked(true);
  }
}
