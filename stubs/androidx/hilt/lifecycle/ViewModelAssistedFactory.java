// Stands in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (ViewModelAssistedFactory), an alpha library the
// registry does not serve. Own code, only what the app calls.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds one kind of view model, handing it the SavedStateHandle of the screen that asks for it.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
