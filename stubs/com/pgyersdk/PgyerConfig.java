// Stand-in for the Pgyer SDK's setup holder (com.pgyersdk): a plain replacement. The SDK's own class names are
// not known; this name is taken from the use. It keeps the setup the app makes, in the static field current, and
// sends nothing anywhere.
package com.pgyersdk;

public final class PgyerConfig {
    public static PgyerConfig current;

    public final PgyerSetting setting;
    public final PgyerOption option;
    public final boolean[] flags;
    public final Object listener;

    public PgyerConfig(PgyerSetting setting, PgyerOption option, boolean flag1, boolean flag2, boolean flag3, Object listener) {
        this.setting = setting;
        this.option = option;
        this.flags = new boolean[]{flag1, flag2, flag3};
        this.listener = listener;
    }
}
