package app.video.player;

import android.app.Activity;
import android.content.Context;

import app.core.action.ActionListener;

import com.zalrelin.screen.R;
import com.zalrelin.screen.video.VideoPlayActivity;

import java.util.EnumSet;

import i.k.a.b;
import i.k.a.k_2;

/**
 * Opens the image picker limited to JPEG and PNG.
 */
public final class ImagePickLauncher implements ActionListener {
    public final VideoPlayActivity activity;

    @Override
    public void onAction() {
        Context context = this.activity.context;
        // Configure the image picker and open it with request code 11
        k_2 creator = new i.k.a.a((Activity) context).a(EnumSet.of(b.JPEG, new b[]{b.PNG}));
        i.k.a.n.a.c spec = creator.b_3;
        spec.c = true;
        spec.d = R.style.MatisseTheme;
        spec.f = false;
        creator.b(1);
        i.k.a.n.a.c spec2 = creator.b_3;
        spec2.s = true;
        // A value of 10 is set on the picker spec; together with b(1) it configures selection.
        spec2.u = 10;
        creator.b_3.p = new i.k.a.l.b.a();
        // The result comes back under request code 11 to the activity held in context.
        creator.a(11);
    }

    public ImagePickLauncher(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
