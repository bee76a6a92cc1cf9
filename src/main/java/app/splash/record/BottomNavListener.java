/*
 * Turns bottom-navigation taps into page changes on the activity's ViewPager2, scrolling smoothly
 * to the matching page; PageChangeListener keeps the menu in step when the user swipes instead.
 */
package app.splash.record;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ui.record.RMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  
  public final RMainActivity activity;
  
  public BottomNavListener(RMainActivity rMainActivity) {
    this.activity = rMainActivity;
  }
  
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "menuitem");
    // The page indices are local 0, history 1, tools 2 and setting 3, which is not the order the
    // cases are written in. Returning true marks the tapped item as selected.
    switch (item.getItemId()) {
      case R.id.menu_history:
        ((ViewPager2) this.activity.findCachedView(R.id.viewPager)).setCurrentItem(1, true);
        return true;
      case R.id.menu_local:
        ((ViewPager2) this.activity.findCachedView(R.id.viewPager)).setCurrentItem(0, true);
        return true;
      case R.id.menu_setting:
        ((ViewPager2) this.activity.findCachedView(R.id.viewPager)).setCurrentItem(3, true);
        return true;
      case R.id.menu_tools:
        ((ViewPager2) this.activity.findCachedView(R.id.viewPager)).setCurrentItem(2, true);
        return true;
      default:
    }
    // Any other item id returns false, so the selection stays as it was.
    return false;
  }
}
