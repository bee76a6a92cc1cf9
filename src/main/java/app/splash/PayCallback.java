/*
 * Single-method callback that is handed a PayActivity to act on.
 */
package app.splash;

import com.zalrelin.screen.ui.PayActivity;

public interface PayCallback
{
    void handle(PayActivity activity);
}
