// Stand-in for Matisse (com.zhihu.matisse.Matisse), the media picker: a replacement written for this project,
// with only the members the project calls. The picker it starts is com.zhihu.matisse.ui.MatisseActivity.
package com.zhihu.matisse;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Set;

public final class Matisse {
    /**
     * These are strong references here, unlike Matisse, which keeps weak ones.
     */
    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** The picker's result goes to this activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The picker's result goes to this fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** Starts a new selection of media files of these types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
