package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.AdViewModel;

import h.p.a.b;
import h.r.c0;
import h.r.z;

import l.a.a;

import app.repository.AdRepository;

/**
 * Builds an AdViewModel, fetching a repository from the provider on each call.
 */
public final class AdViewModelFactory implements b
{
    public final a<AdRepository> repositoryProvider;
    public AdViewModelFactory(a<AdRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z z) {
        // Every call gets a new view model and asks the provider again for the repository.
        return new AdViewModel(repositoryProvider.get());
    }
}
