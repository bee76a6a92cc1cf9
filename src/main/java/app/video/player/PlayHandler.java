/*
 * Turns messages posted during video export into UI steps on the player activity. Message 2 waits
 * for the output file, then opens ResultActivity or ShareActivity and closes the player. Message 3
 * opens ShareActivity at once, and message 5 moves the download progress bar. The activity is held
 * only weakly, so pending or delayed messages do not keep it alive, and each case checks for null
 * before using it.
 */
package app.video.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.video2.DownloadDialog;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ShareActivity;
import com.zalrelin.screen.ui.ResultActivity;
import com.zalrelin.screen.video.VideoPlayActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class PlayHandler extends Handler {
    public WeakReference<VideoPlayActivity> activityRef;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                VideoPlayActivity videoPlayActivity = this.activityRef.get();
                if (videoPlayActivity != null) {
                    videoPlayActivity.dismissLoading();
                }
                // A missing "param_path" reads as null and a missing "param_show" reads as 0.
                String path = message.getData().getString("param_path");
                int showType = message.getData().getInt("param_show");
                // A missing output file reposts the same message every 500 ms, with no retry
                // limit, until the file appears or the activity has gone.
                if (!new File(path).exists()) {
                    if (videoPlayActivity == null) {
                        return;
                    }
                    Toast.makeText(videoPlayActivity, videoPlayActivity.getString(R.string.file_not_exists_try_later), Toast.LENGTH_SHORT).show();
                    // Output file not written yet: try again shortly
                    Message retry = new Message();
                    retry.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("param_path", path);
                    bundle.putInt("param_show", showType);
                    retry.setData(bundle);
                    sendMessageDelayed(retry, 500);
                    return;
                } else {
                    Activity activity = this.activityRef.get();
                    if (activity != null && path != null) {
                        Intent intent;
                        // Show types 1 and 6 go to ResultActivity; any other value, for example
                        // the default 0, goes to ShareActivity.
                        if (showType == 1 || showType == 6) {
                            intent = new Intent(activity, ResultActivity.class);
                        } else {
                            intent = new Intent(activity, ShareActivity.class);
                        }
                        intent.putExtra("intent_share", path);
                        activity.startActivity(intent);
                        // Because the player is finished, pressing back from the next screen skips
                        // it.
                        activity.finish();
                    }
                    return;
                }
            case 3:
                VideoPlayActivity playActivity = this.activityRef.get();
                if (playActivity != null) {
                    playActivity.dismissLoading();
                }
                String sharePath = message.getData().getString("param_path");
                // Nothing is started once the activity is gone.
                Activity hostActivity = this.activityRef.get();
                if (hostActivity != null) {
                    // Unlike message 2, this case neither checks the file nor finishes the player,
                    // so the player stays beneath ShareActivity.
                    Intent shareIntent = new Intent(hostActivity, ShareActivity.class);
                    shareIntent.putExtra("intent_share", sharePath);
                    hostActivity.startActivity(shareIntent);
                }
                Log.d("TAG23", "after jum ShareActiivyt");
                return;
            case 5:
                VideoPlayActivity progressActivity = this.activityRef.get();
                Object loadingDialog = progressActivity != null ? progressActivity.loadingDialog : null;
                int progress = message.getData().getInt("param_progress");
                if (loadingDialog != null) {
                    // The progress goes to the static DownloadDialog.downloadButton. loadingDialog
                    // is only tested for null, so updates are dropped while no dialog is held or
                    // the activity is gone.
                    DownloadDialog.downloadButton.setProgress(progress);
                }
                return;
            // Other what values are ignored.
            default:
                return;
        }
    }

    public PlayHandler(VideoPlayActivity videoPlayActivity) {
        this.activityRef = new WeakReference<>(videoPlayActivity);
    }
}
