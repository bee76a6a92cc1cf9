/*
 * Observes the payment confirmation: on a non-null reply with code 1 it marks the stored user as
 * paid, saves it and finishes PayActivity; in every case it then toasts one of two fixed messages.
 */
package app.splash;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.session.UserPrefs;

import com.zalrelin.screen.bean.User;
import com.zalrelin.screen.jetpack.data.LoginResponse;
import com.zalrelin.screen.ui.PayActivity;

public final class PayResultObserver<T> implements Observer
{
    public final PayActivity activity;
    public PayResultObserver(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        String msg;
        if (loginResponse != null && loginResponse.getCode() == 1) {
            // Assumes a logged-in user is still stored, as PayClickListener required before
            // starting the payment.
            User user = UserPrefs.getInstance().getLoginUser(activity);
            user.ispay = 1;
            UserPrefs.getInstance().saveLoginUser(activity, user);
            activity.finish();
            msg = "支付成功";
        } else {
            msg = "遇到问题，请联系商家";
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
