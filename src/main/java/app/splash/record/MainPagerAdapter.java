package app.splash.record;

import com.zalrelin.screen.ui.record.RMainActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
  
  public final RMainActivity activity;
  
  @Override
  public int getItemCount() {
    return 4;
  }

  /**
   * The pages are the activity's own fragments, so the one it reaches as fragments[0] is the one
   * on screen.
   */
  @Override
  public Fragment createFragment(int position) {
    return this.activity.getFragments().get(position);
  }
  
  public MainPagerAdapter(RMainActivity rMainActivity, FragmentManager fragmentManager) {
    super(fragmentManager, rMainActivity.getLifecycle());
    this.activity = rMainActivity;
  }
}
