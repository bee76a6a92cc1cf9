/*
 * Observer for a login reply on LoginActivity: it always dismisses the loading dialog first, then
 * branches on the reply code. Code 1 stores the user, opens MainActivity and finishes the login
 * screen; code 0 shows the login failure text; any other code shows the network failure text.
 */
package app.splash;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalrelin.screen.MainActivity;
import com.zalrelin.screen.R;
import com.zalrelin.screen.jetpack.data.LoginResponse;
import com.zalrelin.screen.ui.LoginActivity;

import app.session.UserPrefs;

public final class LoginResponseObserver<T> implements Observer
{
    public final LoginActivity activity;
    public LoginResponseObserver(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        LoginActivity.dismissLoadingDialog(activity);
        // The reply is used without a null check, so the LiveData must deliver a non-null
        // LoginResponse.
        if (loginResponse.getCode() == 1) {
            Log.d("TAG23", new StringBuilder("after login ").append(loginResponse.getUser().username).toString());
            // Saved before MainActivity starts, so the stored user is already in place when it
            // opens.
            UserPrefs.getInstance().saveLoginUser(activity, loginResponse.getUser());

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (loginResponse.getCode() == 0) {
            Toast.makeText(activity, activity.getString(R.string.login_failure), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
    }
}
