package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.PayRepository;

public final class PayViewModel extends ViewModel {

    public PayRepository payRepository;

    public PayViewModel(PayRepository payRepository) {
        this.payRepository = payRepository;
    }

}
