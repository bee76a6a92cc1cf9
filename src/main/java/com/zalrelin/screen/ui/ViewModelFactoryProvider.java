/*
 * Supplies the activity's default ViewModelProvider.Factory on demand as a no-argument function,
 * so ViewModelLazy gets the factory only when the view model is first created.
 */
package com.zalrelin.screen.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.activity = activity;
    }
}
