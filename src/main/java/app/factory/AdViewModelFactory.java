/*
 * Assisted factory for AdViewModel: each create call asks the injected Provider for an
 * AdRepository and wraps it in a new view model. The SavedStateHandle argument is not passed on.
 */
package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.AdViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.repository.AdRepository;

public final class AdViewModelFactory implements ViewModelAssistedFactory
{
    public final Provider<AdRepository> repositoryProvider;
    public AdViewModelFactory(Provider<AdRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new AdViewModel(repositoryProvider.get());
    }
}
