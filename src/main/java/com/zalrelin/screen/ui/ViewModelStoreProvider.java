/*
 * Supplies the activity's ViewModelStore on demand as a no-argument function, so ViewModelLazy
 * reads the store only when the view model is first requested.
 */
package com.zalrelin.screen.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.activity = activity;
    }
}
