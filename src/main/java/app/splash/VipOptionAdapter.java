package app.splash;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.VIPOption;

import i.e.a.c.a.b;
import i.e.a.c.a.f;

import java.util.List;

/**
 * Binds each VIPOption's title and content into a list row.
 */
public final class VipOptionAdapter extends b
{
    public VipOptionAdapter(List data,int layoutResId,List data_)
    {
        // Only data_ reaches the base adapter; the data argument is ignored.
        super(layoutResId, data_);
    }

    @Override
    public void a(f helper, Object o) {
        VIPOption item = (VIPOption) o;
        if (helper != null) {
            // A null item writes null text into both views rather than skipping the row.
            helper.a(R.id.tv_title, item != null ? item.getTitle() : null);
        }
        if (helper != null) {
            helper.a(R.id.tv_money, item != null ? item.getContent() : null);
        }
    }
}
