/*
 * Adapter that fills each row of the given layout with a VIPOption's title in tv_title and its
 * content in tv_money.
 */
package app.splash;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.VIPOption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class VipOptionAdapter extends BaseQuickAdapter
{
    public VipOptionAdapter(List data,int layoutResId,List data_)
    {
        super(layoutResId, data_);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // A null item sets null text in both views; a null holder sets nothing.
        VIPOption item = (VIPOption) o;
        if (helper != null) {
            helper.setText(R.id.tv_title, item != null ? item.getTitle() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tv_money, item != null ? item.getContent() : null);
        }
    }
}
