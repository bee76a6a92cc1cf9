package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalrelin.screen.jetpack.data.LoginResponse;

import app.repository.PayNotifyCoroutine;
import app.repository.PayRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class PayViewModel extends ViewModel {

    public PayRepository payRepository;

    public PayViewModel(PayRepository payRepository) {
        this.payRepository = payRepository;
    }

    /**
     * Tells the server that the user's payment succeeded (payNotify); the reply, code 1 when the user is now paid,
     * arrives through the returned live data.
     */
    public final MutableLiveData<LoginResponse> whenPaySuccess(String id) {
        // The Ref lets the coroutine reach the same live data object that this method returns.
        Ref.ObjectRef<MutableLiveData<LoginResponse>> resultRef = new Ref.ObjectRef<>();
        resultRef.element = new MutableLiveData<>();
        // In GlobalScope, the call outlives this view model and the screen and is never cancelled
        // with them. The method returns at once, before any reply.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayNotifyCoroutine(id, resultRef, null));
        return resultRef.element;
    }

}
