package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.AdRepository;

public final class AdViewModel extends ViewModel {

    public AdRepository splashRepository;

    public AdViewModel(AdRepository splashRepository) {
        this.splashRepository = splashRepository;
    }

}
