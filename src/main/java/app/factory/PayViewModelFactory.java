/*
 * Assisted factory that builds PayViewModel instances backed by a PayRepository. Each create call
 * fetches the repository from the Provider at that moment, so the provider's own scoping decides
 * whether view models share one repository.
 */
package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.PayViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.repository.PayRepository;

public final class PayViewModelFactory implements ViewModelAssistedFactory
{
    public final Provider<PayRepository> repositoryProvider;
    public PayViewModelFactory(Provider<PayRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The handle is ignored; every request yields a new view model.
        return new PayViewModel(repositoryProvider.get());
    }
}
