/*
 * A ViewModel with no members; its static block runs once at class load.
 */
package app.factory;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class ListViewModel extends ViewModel
{
    static {
        new ArrayList<>();
    }
}
