/*
 * Bottom sheet of actions for one Video that forwards the tapped action to a VideoActionListener,
 * with either the whole Video or its mLocalPath. The video comes from the two-argument constructor
 * or, after recreation, from the Parcelable that onSaveInstanceState stored and onCreate reads
 * back. onCreateView resizes the top drawables of the four icon buttons. Each handled tap
 * dismisses the sheet. Callbacks are skipped when no listener is set, which after recreation
 * happens when the host activity is not a listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.database.Video;

import app.video2.DisplayUtils;

public class VideoActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    // views
    public TextView firstActionView;
    public TextView secondActionView;
    public TextView thirdActionView;
    public TextView fourthActionView;
    public TextView titleView;
    public TextView closeView;

    /**
     * Read without null checks in onCreateView and onSaveInstanceState, so it must be set before
     * the view is built.
     */
    public Video video;
    public VideoActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_action_dialog, container, false);
        firstActionView = (TextView) view.findViewById(R.id.open_video);
        secondActionView = (TextView) view.findViewById(R.id.open_path);
        thirdActionView = (TextView) view.findViewById(R.id.share_video);
        fourthActionView = (TextView) view.findViewById(R.id.move_video);
        titleView = (TextView) view.findViewById(R.id.title);
        // set drawable top
        setDrawableTop(getContext(), firstActionView);
        setDrawableTop(getContext(), secondActionView);
        setDrawableTop(getContext(), thirdActionView);
        setDrawableTop(getContext(), fourthActionView);
        closeView = (TextView) view.findViewById(R.id.close_button);

        view.findViewById(R.id.move_path).setOnClickListener(this);
        view.findViewById(R.id.delete_path).setOnClickListener(this);
        secondActionView.setOnClickListener(this);
        firstActionView.setOnClickListener(this);
        fourthActionView.setOnClickListener(this);
        thirdActionView.setOnClickListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // video is set by the constructor, or by onCreate after a recreation.
        titleView.setText(video.mTitle);

        return view;
    }

    @Override
    public void onClick(View v) {
        // delete_path, open_video, move_path and open_path dismiss before their callback and
        // return; the other handled ids dismiss after the switch.
        switch (v.getId()) {
            case R.id.delete_path:
                dismiss();
                if (listener != null)
                    listener.onPlayPath(video.mLocalPath);
                return;
            case R.id.share_path:
                if (listener != null)
                    listener.onPlayPath(video.mLocalPath);
                break;
            case R.id.share_video:
                if (listener != null)
                    listener.onShareVideo(video);
                break;
            case R.id.open_video:
                dismiss();
                if (listener != null)
                    listener.onOpenVideo(video);
                return;
            case R.id.rename_path:
                if (listener != null)
                    listener.onSharePath(video.mLocalPath);
                break;
            case R.id.move_path:
                dismiss();
                if (listener != null)
                    listener.onMovePath(video.mLocalPath);
                return;
            case R.id.move_video:
                if (listener != null)
                    listener.onMoveVideo(video);
                break;
            case R.id.open_path:
                dismiss();
                if (listener != null)
                    listener.onOpenPath(video.mLocalPath);
                return;
            default:
                // Unlisted ids return without dismissing or calling back; the close button has its
                // own listener.
                return;
        }
        // Reached only after share_path, share_video, rename_path and move_video, whose callbacks
        // run while the sheet is still showing.
        dismiss();
    }

    public VideoActionDialog(Video video, VideoActionListener listener) {
        this.video = video;
        this.listener = listener;
    }

    /**
     * The framework recreates the dialog with this after a turn of the screen or a restart; the
     * video comes back from the saved state and the host activity listens, if it is a listener.
     */
    public VideoActionDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, where the constructor has already set video and
        // listener.
        if (savedInstanceState != null) {
            video = savedInstanceState.getParcelable("video");
            // The instanceof check leaves listener null for a host activity that does not
            // implement VideoActionListener; taps then only dismiss the sheet.
            listener = getActivity() instanceof VideoActionListener ? (VideoActionListener) getActivity() : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads; the whole Video is kept, not only its path.
        outState.putParcelable("video", video);
    }

    public final void setDrawableTop(Context context, TextView view) {
        Rect rect = new Rect();
        // The bounds run from (0, 10dp) to (40dp, 50dp), which gives a 40 × 40 dp icon drawn 10 dp
        // below the top of its slot.
        rect.set(DisplayUtils.dpToPx(context, 0.0F), DisplayUtils.dpToPx(context, 10.0F),
                DisplayUtils.dpToPx(context, 40.0F), DisplayUtils.dpToPx(context, 50.0F));
        // Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom); the call
        // below clears the other three.
        Drawable drawable = view.getCompoundDrawables()[1];
        drawable.setBounds(rect);
        view.setCompoundDrawables(null, drawable, null, null);
    }

    // ------------------------------------------------------------
    // 接口
    // ------------------------------------------------------------

    public interface VideoActionListener {
        void onOpenVideo(Video video);

        void onOpenPath(String path);

        void onShareVideo(Video video);

        void onSharePath(String path);

        void onMoveVideo(Video video);

        void onMovePath(String path);

        void onPlayPath(String path);
    }
}
