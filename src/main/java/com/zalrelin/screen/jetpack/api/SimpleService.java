package com.zalrelin.screen.jetpack.api;

import com.zalrelin.screen.jetpack.data.AdSupplyResponse;
import com.zalrelin.screen.jetpack.data.BaseResponse;
import com.zalrelin.screen.jetpack.data.FadeBackResponse;

import app.core.main.network.LoggingInterceptor;
import i.g.e.j_2;

import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;

import m.n_2;

import o.d0;
import o.j0.e;
import o.j0.r;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public interface SimpleService {

    String BASE_URL = "http://203.0.113.20:8080/web/";

    String BASE_URL_RELEASE = "http://203.0.113.10:8080/web/";

    @e("jokeServlet")
    Object getJockList(Continuation<? super n_2> continuation);

    @e("addServlet")
    Object addFadeBack(@r Map<String, String> param, Continuation<? super FadeBackResponse> continuation);

    @e("Advertise")
    Object isAdvertise(Continuation<? super BaseResponse> continuation);

    @e("AdvertiseSupply")
    Object isAdvertiseSupply(Continuation<? super AdSupplyResponse> continuation);

    public static final Companion Companion = SimpleService.Companion.$$INSTANCE;

    public static final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        public static final String BASE_URL = "http://203.0.113.20:8080/web/";

        public static final String BASE_URL_RELEASE = "http://203.0.113.10:8080/web/";

        public final SimpleService create(){
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(null, 1);
            loggingInterceptor.setLevel(LoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
            d0.b builder = new d0.b();
            builder.a(BASE_URL_RELEASE);
            builder.b = Objects.requireNonNull((Call.Factory) Objects.requireNonNull(client, "client == null"), "factory == null");
            j_2 serializer = new j_2();
            o.i0.a.a converterFactory = new o.i0.a.a(serializer);
            builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
            SimpleService simpleService = (SimpleService) builder.a().a(SimpleService.class);
            return simpleService;
        }

    }
}
