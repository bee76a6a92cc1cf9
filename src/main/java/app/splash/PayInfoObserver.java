package app.splash;

import androidx.lifecycle.Observer;

import com.zalrelin.screen.bean.PayResponse;
import com.zalrelin.screen.ui.PayActivity;

/**
 * Starts the payment once order info arrives; a null response is ignored.
 */
public final class PayInfoObserver<T> implements Observer
{
    public final PayActivity activity;
    public PayInfoObserver(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        PayResponse data = (PayResponse) o;
        if (data != null) {
            String orderInfo = data.getOrderInfo();
            // the payment runs off the main thread; the result comes back through the activity's handler
            new Thread(new PayRunnable(activity, orderInfo)).start();
        }
    }
}
