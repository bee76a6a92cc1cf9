package app.splash.record;

import com.zalrelin.screen.ui.record.RMainActivity;

import h.f0.b.c;
import h.o.d.m_2;

public final class MainPagerAdapter extends c {
  
  public final RMainActivity activity;
  
  @Override
  public int getItemCount() {
    return 4;
  }
  
  public MainPagerAdapter(RMainActivity rMainActivity, m_2 fragmentManager) {
    super(fragmentManager);
    this.activity = rMainActivity;
  }
}
