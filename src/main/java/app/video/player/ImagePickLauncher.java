/*
 * Opens the Matisse gallery picker for one JPEG or PNG image, and the pick returns to the player
 * activity's onActivityResult. Settings are written straight onto the creator's SelectionSpec, and
 * GlideEngine loads the thumbnails.
 */
package app.video.player;

import android.app.Activity;
import android.content.Context;

import app.core.action.ActionListener;

import com.zalrelin.screen.R;
import com.zalrelin.screen.video.VideoPlayActivity;

import java.util.EnumSet;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

public final class ImagePickLauncher implements ActionListener {
    public final VideoPlayActivity activity;

    @Override
    public void onAction() {
        Context context = this.activity.context;
        // Configure the image picker and open it with request code 11
        SelectionCreator creator = Matisse.from((Activity) context).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
        SelectionSpec spec = creator.mSelectionSpec;
        // Only images are listed, and countable is off, so no selection numbers are drawn.
        spec.showSingleMediaType = true;
        spec.themeId = R.style.MatisseTheme;
        spec.countable = false;
        creator.maxSelectable(1);
        spec.originalable = true;
        // A value of 10 is set on the picker spec; with maxSelectable(1) it configures selection.
        spec.originalMaxSize = 10;
        // spec and creator.mSelectionSpec are the same object, so this writes to the same spec as
        // the lines above.
        creator.mSelectionSpec.imageEngine = new GlideEngine();
        creator.forResult(11);
    }

    public ImagePickLauncher(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
