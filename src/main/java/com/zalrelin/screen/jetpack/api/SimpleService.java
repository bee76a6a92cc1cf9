/*
 * Calls the content endpoints of the screen server: jokes, feedback and two ad checks. Each is a
 * suspend-style GET whose reply Gson parses. create builds a fresh logging OkHttp client and
 * Retrofit instance on every call. The interface and its companion each hold the same pair of
 * address strings.
 */
package com.zalrelin.screen.jetpack.api;

import com.zalrelin.screen.jetpack.data.AdSupplyResponse;
import com.zalrelin.screen.jetpack.data.BaseResponse;
import com.zalrelin.screen.jetpack.data.FadeBackResponse;
import com.zalrelin.screen.jetpack.data.JokeResponse;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SimpleService {

    String BASE_URL = "http://203.0.113.20:8080/web/";

    String BASE_URL_RELEASE = "http://203.0.113.10:8080/web/";

    /**
     * The reply body is parsed into a JokeResponse.
     */
    @GET("jokeServlet")
    Object getJockList(Continuation<? super JokeResponse> continuation);

    /**
     * Each map entry becomes one query parameter; Retrofit throws if the map, a key or a value is
     * null.
     */
    @GET("addServlet")
    Object addFadeBack(@QueryMap Map<String, String> param, Continuation<? super FadeBackResponse> continuation);

    /**
     * Uses the same endpoint as AdService.isAdvertise, but here the body is parsed into a
     * BaseResponse.
     */
    @GET("Advertise")
    Object isAdvertise(Continuation<? super BaseResponse> continuation);

    @GET("AdvertiseSupply")
    Object isAdvertiseSupply(Continuation<? super AdSupplyResponse> continuation);

    public static final Companion Companion = SimpleService.Companion.$$INSTANCE;

    // Kotlin callers write SimpleService.create(), as on a companion object.
    static SimpleService create() { return Companion.create(); }

    public static final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        public static final String BASE_URL = "http://203.0.113.20:8080/web/";

        public static final String BASE_URL_RELEASE = "http://203.0.113.10:8080/web/";

        public final SimpleService create(){
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // BASIC logging writes the method, URL, status and timing of each call, but no bodies.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
            // Inside the companion, BASE_URL_RELEASE refers to the companion's own constant, which
            // holds the same string as the interface's.
            Retrofit.Builder builder = new Retrofit.Builder();
            // The server address is the setting "screen.server" (a system property), the release address by default.
            builder.baseUrl(System.getProperty("screen.server", BASE_URL_RELEASE));
            builder.client(client);
            Gson serializer = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(serializer);
            builder.addConverterFactory(converterFactory);
            SimpleService simpleService = (SimpleService) builder.build().create(SimpleService.class);
            return simpleService;
        }

    }
}
