package app.splash.record;

import i.e.a.c.a.b;
import i.e.a.c.a.f;

public final class TitleAdapter extends b<String, f> {
  
  public TitleAdapter(int layoutResId) {
    super(layoutResId, null);
  }
  
  /**
   * Binds each string to one view in the row. A null helper leaves the row unchanged.
   */
  @Override
  public void a(f helper, String t) {
    if (helper != null) {
      helper.a(2131231249, t);
    }
  }
}
