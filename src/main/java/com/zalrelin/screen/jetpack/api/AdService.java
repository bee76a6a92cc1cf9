/*
 * Declares a Retrofit GET on the Advertise endpoint as a suspend-style call whose reply body is
 * discarded.
 */
package com.zalrelin.screen.jetpack.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface AdService {

    @GET("Advertise")
    Object isAdvertise(Continuation<? super Unit> continuation);

}
