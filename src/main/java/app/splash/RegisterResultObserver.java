/*
 * Observes a registration reply on LoginActivity: dismisses the loading dialog, then on code 1
 * toasts success, opens a fresh LoginActivity and finishes this one; code 0 shows the
 * register_fail_noagree text and any other code the registered_fail text.
 */
package app.splash;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalrelin.screen.R;
import com.zalrelin.screen.jetpack.data.LoginResponse;
import com.zalrelin.screen.ui.LoginActivity;

public final class RegisterResultObserver<T> implements Observer
{
    public final LoginActivity activity;
    public RegisterResultObserver(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // No null check, so the LiveData must deliver a non-null reply.
        LoginResponse loginResponse = (LoginResponse) o;
        LoginActivity.dismissLoadingDialog(activity);
        if (loginResponse.getCode() == 1) {
            Toast.makeText(activity, activity.getString(R.string.registered_success), Toast.LENGTH_SHORT).show();
            // Starting a new LoginActivity before finish replaces the current screen with a fresh
            // instance.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (loginResponse.getCode() == 0) {
            Toast.makeText(activity, activity.getString(R.string.register_fail_noagree), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.registered_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
