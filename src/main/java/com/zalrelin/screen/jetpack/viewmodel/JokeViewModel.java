/*
 * Exposes a list of jokes as live data and starts filling it as soon as the view model is
 * constructed.
 */
package com.zalrelin.screen.jetpack.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zalrelin.screen.bean.Joke;

import app.repository.ContentRepository;
import app.repository.JokeCoroutine;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class JokeViewModel extends ViewModel {

    // The server's jokes (jokeServlet), loaded once when the view model is made.
    public final MutableLiveData<List<Joke>> jokes = new MutableLiveData<>();

    public JokeViewModel(
            ContentRepository simpleRepository) {
        // viewModelScope cancels the JokeCoroutine when the view model is cleared. Observers of
        // jokes see a value only after the coroutine sets one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JokeCoroutine(jokes));
    }

}
