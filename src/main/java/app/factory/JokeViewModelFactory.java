package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.JokeViewModel;

import h.p.a.b;
import h.r.c0;
import h.r.z;

import l.a.a;

import app.repository.ContentRepository;

/**
 * Builds a JokeViewModel from a ContentRepository taken from the provider on each call.
 */
public final class JokeViewModelFactory implements b
{
    public final a<ContentRepository> repositoryProvider;
    public JokeViewModelFactory(a<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z z) {
        // The argument z is ignored; every request yields a new view model.
        return new JokeViewModel(repositoryProvider.get());
    }
}
