/*
 * Single-method callback that is handed a FadeBackActivity to act on.
 */
package app.splash;

import com.zalrelin.screen.ui.FadeBackActivity;

public interface FadeBackCallback
{
    void handle(FadeBackActivity activity);
}
