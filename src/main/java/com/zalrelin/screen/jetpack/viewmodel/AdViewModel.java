/*
 * Holds the ad repository it is given in a public, mutable field that callers reach directly.
 */
package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.AdRepository;

public final class AdViewModel extends ViewModel {

    public AdRepository adRepository;

    public AdViewModel(AdRepository adRepository) {
        this.adRepository = adRepository;
    }

}
