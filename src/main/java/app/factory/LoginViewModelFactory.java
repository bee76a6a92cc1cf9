/*
 * Assisted factory that builds LoginViewModel instances backed by a LoginRepository. Each create
 * call fetches the repository from the Provider at that moment, so the provider's own scoping
 * decides whether view models share one repository.
 */
package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.LoginViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.repository.LoginRepository;

public final class LoginViewModelFactory implements ViewModelAssistedFactory
{
    public final Provider<LoginRepository> repositoryProvider;
    public LoginViewModelFactory(Provider<LoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The handle is ignored; every request yields a new view model.
        return new LoginViewModel(repositoryProvider.get());
    }
}
