// Stand-in for a Pgyer SDK setting object (com.pgyersdk): a plain replacement. The SDK's own class names are not
// known; this name is taken from the use (LoginActivity's "pgyerSetting").
package com.pgyersdk;

public final class PgyerSetting {
    public PgyerSetting(boolean enabled) {
    }
}
