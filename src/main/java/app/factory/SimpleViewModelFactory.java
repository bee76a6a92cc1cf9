/*
 * Assisted factory that builds SimpleViewModel instances backed by a ContentRepository, the same
 * repository type JokeViewModelFactory supplies. Each create call fetches the repository from the
 * Provider at that moment, so the provider's scoping decides sharing.
 */
package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.SimpleViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.repository.ContentRepository;

public final class SimpleViewModelFactory implements ViewModelAssistedFactory
{
    public final Provider<ContentRepository> repositoryProvider;
    public SimpleViewModelFactory(Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The handle is ignored; every request yields a new view model.
        return new SimpleViewModel(repositoryProvider.get());
    }
}
