package app.video.player;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.session.UserPrefs;
import app.ui.BaseDialog;

import com.zalrelin.screen.R;
import com.zalrelin.screen.video.VideoPlayActivity;

import kotlin.jvm.internal.Ref;

/**
 * Dialog tied to the player activity and the view that opened it: asks for the output file name,
 * then saves. Ticking "do not ask again" stores "no_custom_savepath", so later saves skip it.
 */
public final class PlayPanel extends BaseDialog {
    public final VideoPlayActivity activity;
    public final View view;

    /**
     * The ref argument is accepted but not kept.
     */
    public PlayPanel(VideoPlayActivity videoPlayActivity, View view, Ref.BooleanRef ref, Context context, Boolean bool) {
        super(context, bool);
        this.activity = videoPlayActivity;
        this.view = view;
        setContentView(R.layout.dialog_play_panel);
        final EditText nameEdit = findViewById(R.id.et_save_name);
        final CheckBox noAskBox = findViewById(R.id.cb_no_custom_savepath);
        findViewById(R.id.btn_save_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the default "MMK" + time name.
                activity.outputName = nameEdit.getText().toString().trim();
                if (noAskBox.isChecked()) {
                    UserPrefs.getInstance().savePreference(getContext(), "no_custom_savepath", true);
                }
                dismiss();
                activity.saveVideo(isVip);
            }
        });
    }
}
