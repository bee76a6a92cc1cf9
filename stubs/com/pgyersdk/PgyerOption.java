// Stand-in for a Pgyer SDK option object (com.pgyersdk): a plain replacement. The SDK's own class names are not
// known; this name is taken from the use (LoginActivity's "pgyerOption").
package com.pgyersdk;

public final class PgyerOption {
    public PgyerOption(boolean enabled) {
    }
}
