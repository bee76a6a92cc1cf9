/*
 * Builds the app's Hilt object graph. An application-level component keeps one lazily created ad,
 * content, login and pay repository, and a per-activity component supplies the ViewModel factory.
 * BaseApplication creates it through Builder. Hilt then asks retainedComponentBuilder for a
 * RetainedComponentImpl, whose ActivityBuilder produces an ActivityComponentImpl for each
 * activity. getActivityViewModelFactory maps ViewModel class names to ViewModelFactoryProvider
 * objects; each one builds a factory around a SwitchingProvider, which calls the double-checked
 * getters. The repositories and SwitchingProvider fields live on AppComponent, so every activity
 * shares them.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.factory.AdViewModelFactory;
import app.factory.JokeViewModelFactory;
import app.factory.LoginViewModelFactory;
import app.factory.PayViewModelFactory;
import app.factory.SimpleViewModelFactory;
import app.repository.AdRepository;
import app.repository.ContentRepository;
import app.repository.LoginRepository;
import app.repository.PayRepository;

import com.zalrelin.screen.AppApplication;
import com.zalrelin.screen.ui.FadeBackActivity;
import com.zalrelin.screen.ui.LoginActivity;
import com.zalrelin.screen.ui.PayActivity;
import com.zalrelin.screen.ui.SplashActivity;

import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent extends BaseAppComponent {
    /**
     * Each of these four fields starts as its own MemoizedSentinel and is replaced by the
     * repository on the first call to the matching getter. volatile makes the replacement visible
     * to the unlocked first read in the double-checked getters.
     */
    public volatile Object adInstance = new MemoizedSentinel();
    public volatile Object contentInstance = new MemoizedSentinel();
    public volatile Object loginInstance = new MemoizedSentinel();
    public volatile Object payInstance = new MemoizedSentinel();
    /**
     * Source of the Application passed to SavedStateViewModelFactory in
     * getActivityViewModelFactory.
     */
    public final ApplicationContextModule appModule;
    /**
     * These are filled on first use by ViewModelFactoryProvider.get and then reused by every
     * activity component. Each is a SwitchingProvider whose id (0 ad, 1 content, 2 login, 3 pay)
     * picks the getter it delegates to.
     */
    public volatile Provider<AdRepository> adProvider;
    public volatile Provider<ContentRepository> contentProvider;
    public volatile Provider<LoginRepository> loginProvider;
    public volatile Provider<PayRepository> payProvider;
    public AppComponent(ApplicationContextModule appModule, Builder builder) {
        this.appModule = appModule;
    }

    /**
     * Built once by the application's component supplier with the application context module.
     */
    public static final class Builder {
        /**
         * Set through applicationContextModule before build; build passes whatever is here,
         * including null, to the component.
         */
        public ApplicationContextModule appModule;

        public Builder applicationContextModule(ApplicationContextModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            return new AppComponent(appModule, this);
        }
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder per call; the retained component it builds holds no state of its
        // own.
        return new RetainedComponentBuilder();
    }

    @Override
    public void initialize(AppApplication instance) {

    }

    /**
     * Double-checked locking: after the first creation the unlocked read returns at once.
     * Otherwise the lock is taken and the field re-read, so two racing threads create only one
     * AdRepository. reentrantCheck is Dagger's guard that throws if the field was set to a
     * different object while this one was being built.
     */
    public final AdRepository getAdInstance() {
        Object object = adInstance;
        if (object instanceof MemoizedSentinel) {
            // The lock is the field's own sentinel, so creating one repository does not block
            // creation of the other three.
            synchronized (object) {
                object = adInstance;
                if (object instanceof MemoizedSentinel) {
                    object = new AdRepository();
                    DoubleCheck.reentrantCheck(adInstance, object);
                    adInstance = object;
                }
            }
        }
        return (AdRepository) object;
    }


    /**
     * Same pattern as getAdInstance. The single ContentRepository is shared by
     * JokeViewModelFactory and SimpleViewModelFactory through SwitchingProvider id 1.
     */
    public final ContentRepository getContentInstance() {
        Object object = contentInstance;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = contentInstance;
                if (object instanceof MemoizedSentinel) {
                    object = new ContentRepository();
                    DoubleCheck.reentrantCheck(contentInstance, object);
                    contentInstance = object;
                }
            }
        }
        return (ContentRepository) object;
    }

    /**
     * Same lazy single-instance pattern as getAdInstance, for LoginRepository, reached through
     * SwitchingProvider id 2.
     */
    public final LoginRepository getLoginInstance() {
        Object object = loginInstance;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = loginInstance;
                if (object instanceof MemoizedSentinel) {
                    object = new LoginRepository();
                    DoubleCheck.reentrantCheck(loginInstance, object);
                    loginInstance = object;
                }
            }
        }
        return (LoginRepository) object;
    }

    /**
     * Same pattern again, for PayRepository, reached through SwitchingProvider id 3.
     */
    public final PayRepository getPayInstance() {
        Object object = payInstance;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = payInstance;
                if (object instanceof MemoizedSentinel) {
                    object = new PayRepository();
                    DoubleCheck.reentrantCheck(payInstance, object);
                    payInstance = object;
                }
            }
        }
        return (PayRepository) object;
    }

    /**
     * Retained component with no fields; it only hands out a fresh ActivityBuilder on each
     * activityComponentBuilder call.
     */
    public final class RetainedComponentImpl extends BaseModule {

        public RetainedComponentImpl() {
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityBuilder();
        }

        /**
         * Built for one activity by ActivityBuilder. Its five factory-provider fields are created
         * on the first getActivityViewModelFactory call and reused on later calls for the same
         * activity.
         */
        public final class ActivityComponentImpl extends BaseComponent {
            public final Activity activity;
            public volatile Provider<AdViewModelFactory> adViewModelProvider;
            public volatile Provider<JokeViewModelFactory> jokeViewModelProvider;
            public volatile Provider<LoginViewModelFactory> loginViewModelProvider;
            public volatile Provider<PayViewModelFactory> payViewModelProvider;
            public volatile Provider<SimpleViewModelFactory> simpleViewModelProvider;
            public ActivityComponentImpl(Activity activity) {
                this.activity = activity;
            }

            /**
             * Id 0 to 4 selects AdViewModelFactory, JokeViewModelFactory, LoginViewModelFactory,
             * PayViewModelFactory or SimpleViewModelFactory. Each get() builds a new factory,
             * while the repository provider it receives lives on AppComponent and is shared. Ids 1
             * and 4 both use contentProvider, created with id 1, so both reach the same
             * ContentRepository. Any other id throws AssertionError.
             */
            public final class ViewModelFactoryProvider<T> implements Provider<T> {

                public final int id;

                @Override
                public T get() {
                    switch (this.id) {
                        case 0:
                            return (T) new AdViewModelFactory(adProvider != null ? adProvider : (adProvider = new SwitchingProvider<>(0)));
                        case 1:
                            return (T) new JokeViewModelFactory(contentProvider != null ? contentProvider : (contentProvider = new SwitchingProvider<>(1)));
                        case 2:
                            return (T) new LoginViewModelFactory(loginProvider != null ? loginProvider : (loginProvider = new SwitchingProvider<>(2)));
                        case 3:
                            return (T) new PayViewModelFactory(payProvider != null ? payProvider : (payProvider = new SwitchingProvider<>(3)));
                        case 4:
                            return (T) new SimpleViewModelFactory(contentProvider != null ? contentProvider : (contentProvider = new SwitchingProvider<>(1)));
                        default:
                            throw new AssertionError(this.id);
                    }
                }
                public ViewModelFactoryProvider(int id) {
                    this.id = id;
                }
            }

            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                // A null Application from the module is turned into a NullPointerException here
                // rather than handed on to the ViewModel factory.
                final Application applicationContext = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule);
                if (applicationContext == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                final Activity activity  = this.activity;
                // (int)(5 / 0.75f + 1.0f) = (int)7.67 = 7. HashMap rounds that to 8 buckets with a
                // resize threshold of 6, so the five entries fit without rehashing.
                final int size = 5;
                final HashMap<String, Provider<ViewModelProvider.Factory>> hashMap = new LinkedHashMap<String, Provider<ViewModelProvider.Factory>>((int)(size / 0.75f + 1.0f));
                Provider val = adViewModelProvider;
                if (val == null) {
                    val = new ViewModelFactoryProvider<>(0);
                    adViewModelProvider = val;
                }
                // Keys are the fully qualified ViewModel class names that HiltViewModelFactory
                // matches against the requested ViewModel. A class not listed falls back to the
                // SavedStateViewModelFactory passed alongside.
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.AdViewModel", val);
                Provider val2 = jokeViewModelProvider;
                if (val2 == null) {
                    val2 = new ViewModelFactoryProvider<>(1);
                    jokeViewModelProvider = val2;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.JokeViewModel", val2);
                Provider val3 = loginViewModelProvider;
                if (val3 == null) {
                    val3 = new ViewModelFactoryProvider<>(2);
                    loginViewModelProvider = val3;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.LoginViewModel", val3);
                Provider val4 = payViewModelProvider;
                if (val4 == null) {
                    val4 = new ViewModelFactoryProvider<>(3);
                    payViewModelProvider = val4;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.PayViewModel", val4);
                Provider val5 = simpleViewModelProvider;
                if (val5 == null) {
                    val5 = new ViewModelFactoryProvider<>(4);
                    simpleViewModelProvider = val5;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.SimpleViewModel", val5);
                // Five entries were just added, so the unmodifiable branch is the one taken.
                final Map<String, Provider<ViewModelProvider.Factory>> map = hashMap.isEmpty() ? Collections.<String, Provider<ViewModelProvider.Factory>>emptyMap() : Collections.<String, Provider<ViewModelProvider.Factory>>unmodifiableMap(hashMap);
                // The activity must be a ComponentActivity or this cast throws ClassCastException;
                // a null activity passes the cast but fails at getIntent().
                final ComponentActivity componentActivity = (ComponentActivity)activity;
                Bundle extras;
                // The extras become the default arguments for saved-state handles; an activity
                // without an intent gives null.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                }
                else {
                    extras = null;
                }
                final SavedStateViewModelFactory factory = new SavedStateViewModelFactory(applicationContext, componentActivity, extras);
                // Hilt uses this one factory as the activity's default ViewModel factory.
                return Collections.singleton(new HiltViewModelFactory(componentActivity, extras, factory, (Map)map));
            }

            @Override
            public void handle(LoginActivity activity) {
            }

            @Override
            public void handle(FadeBackActivity activity) {
            }

            @Override
            public void handle(PayActivity activity) {
            }

            @Override
            public void handle(SplashActivity activity) {
            }
        }

        /**
         * build() does not require activity() to have been called; the value, even null, goes
         * straight into ActivityComponentImpl.
         */
        public final class ActivityBuilder implements BaseComponent.Builder {
            public Activity activity;
            public ActivityBuilder() {
            }

            @Override
            public ActivityBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(activity);
            }
        }
    }

    /**
     * Each build returns a fresh RetainedComponentImpl.
     */
    public final class RetainedComponentBuilder implements BaseModule.Builder {
        public RetainedComponentBuilder() {
        }

        @Override
        public ActivityRetainedComponent build() {
            return new RetainedComponentImpl();
        }
    }

    /**
     * Ids 0 to 3 map to the ad, content, login and pay getters, so every get() returns the one
     * app-wide instance of that repository; other ids throw AssertionError.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
        public final int id;
        public SwitchingProvider(int id) {
            this.id = id;
        }

        @Override
        public T get() {
             switch (this.id) {
                case 0:
                 return (T) getAdInstance();
                case 1:
                 return (T) getContentInstance();
                case 2:
                 return (T) getLoginInstance();
                case 3:
                 return (T) getPayInstance();
                default:
                 throw new AssertionError(this.id);
            }
        }
    }
}
