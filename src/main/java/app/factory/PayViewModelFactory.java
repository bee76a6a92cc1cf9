package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.PayViewModel;

import h.p.a.b;
import h.r.c0;
import h.r.z;

import l.a.a;

import app.repository.PayRepository;

/**
 * Builds a PayViewModel, fetching a PayRepository from the provider on each call.
 */
public final class PayViewModelFactory implements b
{
    public final a<PayRepository> repositoryProvider;
    public PayViewModelFactory(a<PayRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z z) {
        // The argument z is ignored; every request yields a new view model.
        return new PayViewModel(repositoryProvider.get());
    }
}
