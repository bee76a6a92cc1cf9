package com.zalrelin.screen.jetpack.api;

import kotlin.coroutines.Continuation;

import m.n_2;

import o.j0.e;

public interface AdService {

    @e("Advertise")
    Object isAdvertise(Continuation<? super n_2> continuation);

}
