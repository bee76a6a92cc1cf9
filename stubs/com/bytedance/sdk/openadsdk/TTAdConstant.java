// Stand-in for the Pangle (ByteDance CSJ) ads SDK (com.bytedance.sdk.openadsdk.TTAdConstant): a plain replacement.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
