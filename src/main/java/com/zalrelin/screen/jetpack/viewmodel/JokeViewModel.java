package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;

public final class JokeViewModel extends ViewModel {

    public JokeViewModel(
            ContentRepository simpleRepository) {
    }

}
