/*
 * Shows a list of plain strings, writing each one into a single text view of the row layout.
 */
package app.splash.record;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  
  public TitleAdapter(int layoutResId) {
    super(layoutResId, null);
  }
  
  @Override
  public void convert(BaseViewHolder helper, String t) {
    // A null helper leaves the row unbound.
    if (helper != null) {
      helper.setText(2131231249, t);
    }
  }
}
