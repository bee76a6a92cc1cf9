/*
 * Single-method callback that is handed a LoginActivity to act on.
 */
package app.splash;

import com.zalrelin.screen.ui.LoginActivity;

public interface LoginCallback
{
    void handle(LoginActivity activity);
}
