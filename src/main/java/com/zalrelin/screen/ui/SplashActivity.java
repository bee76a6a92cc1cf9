package com.zalrelin.screen.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalrelin.screen.MainActivity;
import com.zalrelin.screen.R;
import com.zalrelin.screen.jetpack.viewmodel.AdViewModel;

import app.splash.AdInitCallback;
import app.splash.SplashAdCallback;
import app.splash.SplashConfigCoroutine;
import app.splash.SplashDialogClickListener;
import app.splash.SplashRunnable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launcher screen: after the consent dialog it starts the ad SDK and fetches the ad switches, then shows the splash
 * ad or waits a moment, and leaves for the home screen.
 */
public final class SplashActivity extends Hilt_SplashActivity {
    public final Lazy viewModel;
    /**
     * Cleared when the screen is destroyed, so a pending SplashRunnable no longer opens the home screen.
     */
    public boolean splashEnabled = true;
    public HashMap viewCache;

    public SplashActivity() {
        // The view model is created on first use of viewModel, through this activity's store and
        // factory.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AdViewModel.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /**
     * finish() keeps the splash out of the back stack, so Back from the home screen does not
     * return to it.
     */
    public static final void openMainAndFinish(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Loads the splash ad into fl_root; SplashAdCallback leaves for the home screen when it fails, times out or ends.
     */
    public static final void loadSplashAd(SplashActivity activity) {
        // Asks for a 1080×1920 image, and the 3000 ms is the load timeout, after which
        // SplashAdCallback moves on.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setImageAcceptedSize(1080, 1920).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new SplashAdCallback(activity), 3000);
    }

    public static final void scheduleNavigation(SplashActivity activity) {
        // Without an ad, the home screen opens after 1000 ms unless splashEnabled has been cleared
        // by then.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(activity), 1000);
    }

    /**
     * Starts the ad SDK, then SplashConfigCoroutine reads the ad switches from the server and picks the way on.
     */
    public final void initSdks() {
        TTAdSdk.init(this, new TTAdConfig.Builder().appId("YOUR_APP_ID").appName(getString(R.string.app_name)).build(),
                new AdInitCallback());
        // Runs in the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SplashConfigCoroutine(this, null));
    }

    /**
     * Each id is looked up once and then served from the map. A view that was not found gives null
     * and is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Nothing is started before the user has answered the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.splash_consent_title)
                .setMessage(R.string.splash_consent_message)
                .setPositiveButton(R.string.splash_consent_ok, new SplashDialogClickListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so a SplashRunnable that runs later sees it and does not open the
        // home screen.
        this.splashEnabled = false;
        super.onDestroy();
    }
}
