package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.LoginViewModel;

import h.p.a.b;
import h.r.c0;
import h.r.z;

import l.a.a;

import app.repository.LoginRepository;

/**
 * Builds a LoginViewModel from a LoginRepository taken from the provider on each call.
 */
public final class LoginViewModelFactory implements b
{
    public final a<LoginRepository> repositoryProvider;
    public LoginViewModelFactory(a<LoginRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z z) {
        // The argument z is ignored; every request yields a new view model.
        return new LoginViewModel(repositoryProvider.get());
    }
}
