/*
 * Worker-thread task that runs PayTask.payV2 with the order string and posts the result map to the
 * activity's handler as a message with what set to 1.
 */
package app.splash;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zalrelin.screen.ui.PayActivity;

import java.util.Map;

public final class PayRunnable implements Runnable
{
    public final PayActivity activity;
    public final String orderInfo;
    public PayRunnable(PayActivity activity,String orderInfo)
    {
        this.activity=activity;
        this.orderInfo=orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        // Returns the outcome as a key-value map once the payment flow ends, so this call must
        // stay off the main thread.
        Map<String, String> payResult = payTask.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = payResult;
        activity.handler.sendMessage(msg);
    }
}
