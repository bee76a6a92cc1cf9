package com.zalrelin.screen.jetpack.api;

import com.zalrelin.screen.bean.PayResponse;
import com.zalrelin.screen.jetpack.data.BaseResponse;
import com.zalrelin.screen.jetpack.data.LoginResponse;

import app.core.main.network.LoggingInterceptor;
import i.g.e.j_2;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import o.d0;
import o.j0.b;
import o.j0.d;
import o.j0.l_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public interface LoginService {

    @d
    @l_2("login")
    Object login(@b("username") String username, @b("password") String password, @b("type") String type, Continuation<? super LoginResponse> continuation);

    @d
    @l_2("register")
    Object register(@b("username") String username, @b("password") String password, @b("type") String type, Continuation<? super BaseResponse> continuation);

    @d
    @l_2("pay")
    Object pay(@b("amount") String amount, @b("id") String id, Continuation<? super PayResponse> continuation);


    @d
    @l_2("payNotify")
    Object payNotify(@b("id") String id, Continuation<? super LoginResponse> continuation);

    public static final Companion Companion = LoginService.Companion.$$INSTANCE;

    public static final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        public static final LoggingInterceptor logger;

        public static final OkHttpClient client;

        static {
            LoggingInterceptor interceptor = new LoggingInterceptor(null, 1);
            interceptor.setLevel(LoggingInterceptor.Level.BASIC);
            logger = interceptor;
            client = new OkHttpClient.Builder().addInterceptor(logger).build();
        }

        public final OkHttpClient getClient() {
            return client;
        }

        public final LoggingInterceptor getLogger() {
            return logger;
        }

        public final LoginService create(){
            LoggingInterceptor interceptor = new LoggingInterceptor(null, 1);
            interceptor.setLevel(LoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            d0.b builder = new d0.b();
            builder.a("http://203.0.113.10:8080/web/");
            builder.b = Objects.requireNonNull((Call.Factory) Objects.requireNonNull(client, "client == null"), "factory == null");
            j_2 serializer = new j_2();
            o.i0.a.a converterFactory = new o.i0.a.a(serializer);
            builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
            LoginService loginService = (LoginService) builder.a().a(LoginService.class);
            return loginService;
        }

    }

}
