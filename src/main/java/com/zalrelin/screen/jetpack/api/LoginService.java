/*
 * Calls the account and payment endpoints of the screen server through Retrofit. Each call is a
 * form-encoded POST in the suspend style, and Gson parses the reply. Callers get an instance from
 * create, which builds a fresh logging OkHttp client and Retrofit object every time. The companion
 * also builds a static logger and client once, when the class loads.
 */
package com.zalrelin.screen.jetpack.api;

import com.zalrelin.screen.bean.PayResponse;
import com.zalrelin.screen.jetpack.data.BaseResponse;
import com.zalrelin.screen.jetpack.data.LoginResponse;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * Sends the three fields as the form body. Seen from Java, the Object result is either the
     * parsed LoginResponse or the coroutine suspension marker, as with any Kotlin suspend
     * function.
     */
    @FormUrlEncoded
    @POST("login")
    Object login(@Field("username") String username, @Field("password") String password, @Field("type") String type, Continuation<? super LoginResponse> continuation);

    @FormUrlEncoded
    @POST("register")
    Object register(@Field("username") String username, @Field("password") String password, @Field("type") String type, Continuation<? super BaseResponse> continuation);

    /**
     * Posts the amount and the id as strings, so the caller decides how the number is formatted.
     */
    @FormUrlEncoded
    @POST("pay")
    Object pay(@Field("amount") String amount, @Field("id") String id, Continuation<? super PayResponse> continuation);


    /**
     * The payNotify reply is parsed into a LoginResponse, the same shape login returns: a code
     * plus a user.
     */
    @FormUrlEncoded
    @POST("payNotify")
    Object payNotify(@Field("id") String id, Continuation<? super LoginResponse> continuation);

    public static final Companion Companion = LoginService.Companion.$$INSTANCE;

    // Kotlin callers write LoginService.create(), as on a companion object.
    static LoginService create() { return Companion.create(); }

    public static final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        public static final HttpLoggingInterceptor logger;

        public static final OkHttpClient client;

        static {
            // Runs once, when the class loads; BASIC level logs only request and response lines,
            // without headers or bodies.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            logger = interceptor;
            client = new OkHttpClient.Builder().addInterceptor(logger).build();
        }

        public final OkHttpClient getClient() {
            return client;
        }

        public final HttpLoggingInterceptor getLogger() {
            return logger;
        }

        public final LoginService create(){
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            // Retrofit rejects a base address that does not end in a slash, so a screen.server
            // value without one fails here. Relative paths resolve against the base, so web/ plus
            // login gives web/login.
            Retrofit.Builder builder = new Retrofit.Builder();
            // The server address is the setting "screen.server" (a system property), the release address by default.
            builder.baseUrl(System.getProperty("screen.server", "http://203.0.113.10:8080/web/"));
            builder.client(client);
            Gson serializer = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(serializer);
            builder.addConverterFactory(converterFactory);
            LoginService loginService = (LoginService) builder.build().create(LoginService.class);
            return loginService;
        }

    }

}
