package app.factory;

import com.zalrelin.screen.jetpack.viewmodel.SimpleViewModel;

import h.p.a.b;
import h.r.c0;
import h.r.z;

import l.a.a;

import app.repository.ContentRepository;

/**
 * Builds a SimpleViewModel from the same ContentRepository type the joke factory uses.
 */
public final class SimpleViewModelFactory implements b
{
    public final a<ContentRepository> repositoryProvider;
    public SimpleViewModelFactory(a<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(z z) {
        // The argument z is ignored; every request yields a new view model.
        return new SimpleViewModel(repositoryProvider.get());
    }
}
