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

import h.r.a0;
import h.r.e0;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppComponent extends BaseAppComponent {
    public volatile Object shareInstance = new j.b.b();
    public volatile Object adInstance = new j.b.b();
    public volatile Object loginInstance = new j.b.b();
    public volatile Object payInstance = new j.b.b();
    public final j.a.a.b.d.a appModule;
    public volatile l.a.a<AdRepository> shareProvider;
    public volatile l.a.a<ContentRepository> adProvider;
    public volatile l.a.a<LoginRepository> loginProvider;
    public volatile l.a.a<PayRepository> payProvider;
    public AppComponent(j.a.a.b.d.a appModule, Builder builder) {
        this.appModule = appModule;
    }

    @Override
    public j.a.a.b.a.b a() {
        return new RetainedComponentBuilder();
    }

    @Override
    public void initialize(AppApplication instance) {

    }

    /**
     * Double-checked lazy creation: the placeholder acts as both the "not yet built" marker and
     * the lock, so each repository is built at most once even with several threads.
     */
    public final AdRepository getShareInstance() {
        Object object = shareInstance;
        if (object instanceof j.b.b) {
            synchronized (object) {
                // Read again under the lock because another thread may have finished building
                // while this one waited.
                object = shareInstance;
                if (object instanceof j.b.b) {
                    object = new AdRepository();
                    // Called with the old placeholder and the new object before the field is
                    // replaced.
                    j.b.a.a(shareInstance, object);
                    shareInstance = object;
                }
            }
        }
        return (AdRepository) object;
    }


    public final ContentRepository getAdInstance() {
        Object object = adInstance;
        if (object instanceof j.b.b) {
            synchronized (object) {
                object = adInstance;
                if (object instanceof j.b.b) {
                    object = new ContentRepository();
                    j.b.a.a(adInstance, object);
                    adInstance = object;
                }
            }
        }
        return (ContentRepository) object;
    }

    public final LoginRepository getLoginInstance() {
        Object object = loginInstance;
        if (object instanceof j.b.b) {
            synchronized (object) {
                object = loginInstance;
                if (object instanceof j.b.b) {
                    object = new LoginRepository();
                    j.b.a.a(loginInstance, object);
                    loginInstance = object;
                }
            }
        }
        return (LoginRepository) object;
    }

    public final PayRepository getPayInstance() {
        Object object = payInstance;
        if (object instanceof j.b.b) {
            synchronized (object) {
                object = payInstance;
                if (object instanceof j.b.b) {
                    object = new PayRepository();
                    j.b.a.a(payInstance, object);
                    payInstance = object;
                }
            }
        }
        return (PayRepository) object;
    }

    public final class ActivityComponentBuilder extends BaseModule {

        public ActivityComponentBuilder() {
        }

        @Override
        public j.a.a.b.a.a a() {
            return new ActivityBuilder();
        }

        public final class ActivityComponentImpl extends BaseComponent {
            public final Activity activity;
            public volatile l.a.a<AdViewModelFactory> adViewModelProvider;
            public volatile l.a.a<JokeViewModelFactory> jokeViewModelProvider;
            public volatile l.a.a<LoginViewModelFactory> loginViewModelProvider;
            public volatile l.a.a<PayViewModelFactory> payViewModelProvider;
            public volatile l.a.a<SimpleViewModelFactory> simpleViewModelProvider;
            public ActivityComponentImpl(Activity activity) {
                this.activity = activity;
            }

            /**
             * One provider class serves all five factories; the id passed to the constructor picks
             * which one get() builds.
             */
            public final class ViewModelFactoryProvider<T> implements l.a.a<T> {

                public final int id;

                @Override
                public T get() {
                    switch (this.id) {
                        case 0:
                            // Each factory receives the provider, not the repository, so the
                            // repository is only created when the factory first asks for it.
                            return (T) new AdViewModelFactory(shareProvider != null ? shareProvider : (shareProvider = new SwitchingProvider<>(0)));
                        case 1:
                            return (T) new JokeViewModelFactory(adProvider != null ? adProvider : (adProvider = new SwitchingProvider<>(1)));
                        case 2:
                            return (T) new LoginViewModelFactory(loginProvider != null ? loginProvider : (loginProvider = new SwitchingProvider<>(2)));
                        case 3:
                            return (T) new PayViewModelFactory(payProvider != null ? payProvider : (payProvider = new SwitchingProvider<>(3)));
                        case 4:
                            // Ids 1 and 4 share the same provider, so both factories receive the
                            // same ContentRepository.
                            return (T) new SimpleViewModelFactory(adProvider != null ? adProvider : (adProvider = new SwitchingProvider<>(1)));
                        default:
                            throw new AssertionError(this.id);
                    }
                }
                public ViewModelFactoryProvider(int id) {
                    this.id = id;
                }
            }

            @Override
            public Set<e0.b> a() {
                // Fails fast with a message when the application context is missing.
                final Application applicationContext = (Application) appModule.a.getApplicationContext();
                if (applicationContext == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                final Activity activity  = this.activity;
                final int size = 5;
                // Capacity of 5 / 0.75 + 1 = 7 holds the five entries without resizing; the linked
                // map keeps insertion order.
                final HashMap<String, l.a.a<e0.b>> hashMap = new LinkedHashMap<String, l.a.a<e0.b>>((int)(size / 0.75f + 1.0f));
                l.a.a val = adViewModelProvider;
                if (val == null) {
                    val = new ViewModelFactoryProvider<>(0);
                    adViewModelProvider = val;
                }
                // Keys are the view model class names, used to match the factory to the requested
                // view model.
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.AdViewModel", val);
                l.a.a val2 = jokeViewModelProvider;
                if (val2 == null) {
                    val2 = new ViewModelFactoryProvider<>(1);
                    jokeViewModelProvider = val2;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.JokeViewModel", val2);
                l.a.a val3 = loginViewModelProvider;
                if (val3 == null) {
                    val3 = new ViewModelFactoryProvider<>(2);
                    loginViewModelProvider = val3;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.LoginViewModel", val3);
                l.a.a val4 = payViewModelProvider;
                if (val4 == null) {
                    val4 = new ViewModelFactoryProvider<>(3);
                    payViewModelProvider = val4;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.PayViewModel", val4);
                l.a.a val5 = simpleViewModelProvider;
                if (val5 == null) {
                    val5 = new ViewModelFactoryProvider<>(4);
                    simpleViewModelProvider = val5;
                }
                hashMap.put("com.zalrelin.screen.jetpack.viewmodel.SimpleViewModel", val5);
                // The map always has five entries here, so the empty branch is never taken.
                final Map<String, l.a.a<e0.b>> map = hashMap.isEmpty() ? Collections.<String, l.a.a<e0.b>>emptyMap() : Collections.<String, l.a.a<e0.b>>unmodifiableMap(hashMap);
                // The cast assumes every activity using this component is a ComponentActivity.
                final ComponentActivity componentActivity = (ComponentActivity)activity;
                Bundle extras;
                // The extras are null when the activity has no intent.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                }
                else {
                    extras = null;
                }
                final a0 factory = new a0(applicationContext, componentActivity, extras);
                return Collections.singleton(new h.p.a.a(componentActivity, extras, factory, (Map)map));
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
            public void finishSplash(SplashActivity activity) {
            }
        }

        public final class ActivityBuilder implements BaseComponent.ComponentListener {
            public Activity activity;
            public ActivityBuilder() {
            }
        }
    }

    public final class RetainedComponentBuilder implements BaseModule.ModuleListener {
        public RetainedComponentBuilder() {
        }
    }

    /**
     * Maps ids 0 to 3 to the four lazily built repositories; any other id raises AssertionError.
     */
    public final class SwitchingProvider<T> implements l.a.a<T> {
        public final int id;
        public SwitchingProvider(int id) {
            this.id = id;
        }

        @Override
        public T get() {
             switch (this.id) {
                case 0:
                 // Despite the field names, id 0 gives the AdRepository and id 1 the
                 // ContentRepository.
                 return (T) getShareInstance();
                case 1:
                 return (T) getAdInstance();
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
