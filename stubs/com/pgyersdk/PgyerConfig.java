// Stand-in for the Pgyer SDK's setup holder (com.pgyersdk): a plain replacement. The SDK's own class names are
// not known; this name is taken from the use. The app keeps its setup in the static field current; nothing reads
// it, and nothing is sent anywhere.
package com.pgyersdk;

public final class PgyerConfig {
    public static PgyerConfig current;

    public PgyerConfig(PgyerSetting setting, PgyerOption option, boolean flag1, boolean flag2, boolean flag3, Object listener) {
    }
}
