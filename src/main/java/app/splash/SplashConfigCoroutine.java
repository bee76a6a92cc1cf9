/*
 * Suspend lambda run from SplashActivity that fetches ad settings through AdNewMakeUpCoroutine and
 * observes the reply on the activity. A successful reply updates the static AppConfig flags and
 * the stored key_data value from named options, then either loads the splash ad when debugMode
 * ends up true or schedules navigation. Any other outcome, including a null reply, goes straight
 * to scheduling navigation.
 */
package app.splash;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppConfig;
import app.repository.AdNewMakeUpCoroutine;
import app.session.UserPrefs;

import com.zalrelin.screen.jetpack.data.AdOption;
import com.zalrelin.screen.jetpack.data.AdSupplyResponse;
import com.zalrelin.screen.ui.SplashActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SplashConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final SplashActivity activity;
    public SplashConfigCoroutine(SplashActivity activity, Continuation completion)
    {
        // Arity 2 matches Function2; completion is resumed when the body finishes.
        super(2,completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object o,Continuation<?> completion)
    {
        return (Continuation<Unit>) (Continuation) new SplashConfigCoroutine(activity,completion);
    }

    @Override
    public final Object invoke(Object o,Object completion)
    {
        // Runs the body at once on a new instance, resuming with Unit.
        return new SplashConfigCoroutine(activity,(Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if resumed with a failure result.
        ResultKt.throwOnFailure(result);
        // makes sure the lazily created view model exists
        activity.viewModel.getValue();
        MutableLiveData liveData = new MutableLiveData<>();
        // GlobalScope with an empty context runs on Dispatchers.Default; the reply comes back
        // through liveData, which keeps its latest value for the observer below.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdNewMakeUpCoroutine(liveData, null));
        liveData.observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                AdSupplyResponse data = (AdSupplyResponse) o;
                if (data != null && data.getCode() == 1) {
                    // Names are checked independently, so a repeated name lets its last entry win,
                    // and flags whose names are absent from the reply keep their earlier static
                    // values.
                    for (AdOption option : data.getData()) {
                        if ("recordbanner".equals(option.getName())) {
                            // Status 8 or above enables the flag: 8 gives true, 7 gives false.
                            AppConfig.adEnabled = option.getStatus() >= 8;
                        }
                        if ("recordsplash".equals(option.getName())) {
                            AppConfig.debugMode = option.getStatus() >= 8;
                        }
                        if ("time".equals(option.getName())) {
                            Object preference = UserPrefs.getInstance().getPreference(activity, "key_data", 0);
                            int status = option.getStatus();
                            // The stored default is 0 and status is boxed to Integer, so stored 3
                            // with status 3 changes nothing, while status 5 saves 5 and rewrites
                            // key_color with a fixed string.
                            if (!Intrinsics.areEqual(preference, status)) {
                                UserPrefs.getInstance().savePreference(activity, "key_data", status);
                                SharedPreferences.Editor editor = activity.getSharedPreferences("shareData", 0).edit();
                                editor.putString("key_color", "0000000000");
                                editor.commit();
                            }
                        }

                    }
                    // Loading the splash ad returns early, so navigation is not scheduled on this
                    // path.
                    if (AppConfig.debugMode) {
                        SplashActivity.loadSplashAd(activity);
                        return;
                    }
                }
                SplashActivity.scheduleNavigation(activity);
            }
        });
        return Unit.INSTANCE;
    }


}
