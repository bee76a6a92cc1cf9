/*
 * Assisted factory that builds JokeViewModel instances backed by a ContentRepository. Each create
 * call fetches the repository from the Provider at that moment, so the provider's own scoping
 * decides whether view models share one repository.
 */
package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.JokeViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.repository.ContentRepository;

public final class JokeViewModelFactory implements ViewModelAssistedFactory
{
    public final Provider<ContentRepository> repositoryProvider;
    public JokeViewModelFactory(Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The handle is ignored; every request yields a new view model.
        return new JokeViewModel(repositoryProvider.get());
    }
}
