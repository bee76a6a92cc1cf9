/*
 * Holds the content repository it is given in a public, mutable field that callers read directly;
 * it adds no logic.
 */
package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.ContentRepository;

public final class SimpleViewModel extends ViewModel {

    public ContentRepository simpleRepository;

    public SimpleViewModel(ContentRepository simpleRepository) {
        this.simpleRepository = simpleRepository;
    }

}
