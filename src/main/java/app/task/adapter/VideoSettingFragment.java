/*
 * Shows the recording settings screen, where each row is an EditLayout whose right-hand text comes
 * from RecordingUtil. onViewCreated attaches a listener to each row, and most of them call
 * showOptionDialog with a type code from 0 to 6. That method fills an OptionPickerFragment with
 * the options for that setting, saves the picked value under the matching key and redraws every
 * row through refreshSettings. Rows are found through findCachedView, which keeps lookups by id
 * until onDestroyView clears them. Changing the ball option also sends an update intent to
 * RecordingControllerService.
 */
package app.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.SaveSetting;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;
import com.zalrelin.screen.widget.CommonTopBar;
import com.zalrelin.screen.widget.EditLayout;

import app.ui.OptionPickerFragment;
import app.video.RecordingUtil;
import app.video.VideoSetting;
import app.video.formats.SettingOptions;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoSettingFragment extends Fragment {

    /**
     * Maps view ids to views found under getView(). findCachedView creates it lazily, and
     * onDestroyView empties it.
     */
    public HashMap viewCache;

    /**
     * Writes null for the orientation, resolution, countdown and fps keys. The bitrate, time count
     * and ball keys are not touched here, and the rows are not redrawn by this method.
     */
    public static final void resetSettings(VideoSettingFragment fragment) {
        RecordingUtil.saveSetting(fragment.getActivity(), "setting_common_orientation", null);
        RecordingUtil.saveSetting(fragment.getActivity(), "setting_video_resolution", null);
        RecordingUtil.saveSetting(fragment.getActivity(), "setting_common_countdown", null);
        RecordingUtil.saveSetting(fragment.getActivity(), "setting_video_fps", null);
    }

    /**
     * Reads every setting and writes it as the right-hand text of its row. It must run only while
     * the view exists, because findCachedView returns null without a root view.
     */
    public final void refreshSettings() {
        int countdownSeconds = RecordingUtil.getCountdownSeconds(getActivity());
        boolean isShowTimeCount = RecordingUtil.isShowTimeCount(getActivity());
        boolean isShowBall = RecordingUtil.isShowBall(getActivity());
        VideoSetting videosetting = RecordingUtil.getVideoSetting(getActivity());
        String orientation;
        // Orientation code 1 shows the horizontal label. Any other value, such as 0, shows the
        // vertical label.
        if (videosetting.orientation == 1) {
            orientation = getString(R.string.screen_horizonl);
            ((EditLayout) findCachedView(R.id.et_oritation)).setRigthtText(orientation);
        } else {
            orientation = getString(R.string.screen_vertical);
            ((EditLayout) findCachedView(R.id.et_oritation)).setRigthtText(orientation);
        }
        ((EditLayout) findCachedView(R.id.et_resolving)).setRigthtText(new StringBuilder("").append(videosetting.getResolution()).toString());
        ((EditLayout) findCachedView(R.id.et_quality)).setRigthtText(new StringBuilder("").append(videosetting.getResolution()).toString());
        ((EditLayout) findCachedView(R.id.et_fps)).setRigthtText(new StringBuilder("").append(videosetting.fps).toString());
        ((EditLayout) findCachedView(R.id.et_bitrate)).setRigthtText(new StringBuilder("").append(videosetting.bitrate).toString());
        ((EditLayout) findCachedView(R.id.et_countdown)).setRigthtText( countdownSeconds + "");
        CommonTopBar topBar = (CommonTopBar) findCachedView(R.id.commontopbar);
        topBar.setTitleText(getString(R.string.setting_title));
        EditLayout timeCountLayout = (EditLayout) findCachedView(R.id.et_time_count);
        // The boolean picks between the shown and not-shown labels, and text is reused for the
        // ball row below.
        String text = isShowTimeCount ? getString(R.string.option_show) : getString(R.string.option_notshow);
        timeCountLayout.setRigthtText(text);
        EditLayout ballLayout = (EditLayout) findCachedView(R.id.et_enable_ball);
        text = isShowBall ? getString(R.string.option_show) : getString(R.string.option_notshow);
        ballLayout.setRigthtText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping views from the destroyed hierarchy makes findCachedView look them up again in a
        // recreated view instead of returning stale ones.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each row gets its own listener. The quality and reset listeners do not open the option
        // dialog; the others pass a fixed type code to showOptionDialog.
        super.onViewCreated(view, savedInstanceState);
        ((EditLayout) findCachedView(R.id.et_countdown)).setEditListener(new CountdownEditListener(this));
        ((EditLayout) findCachedView(R.id.et_oritation)).setEditListener(new OrientationEditListener(this));
        ((EditLayout) findCachedView(R.id.et_resolving)).setEditListener(new ResolutionEditListener(this));
        ((EditLayout) findCachedView(R.id.et_quality)).setEditListener(new QualityEditListener());
        ((EditLayout) findCachedView(R.id.et_bitrate)).setEditListener(new BitrateEditListener(this));
        ((EditLayout) findCachedView(R.id.et_fps)).setEditListener(new FpsEditListener(this));
        ((EditLayout) findCachedView(R.id.et_reset)).setEditListener(new ResetEditListener(this));
        ((EditLayout) findCachedView(R.id.et_time_count)).setEditListener(new TimeCountEditListener(this));
        ((EditLayout) findCachedView(R.id.et_enable_ball)).setEditListener(new EnableBallEditListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.record_setting, null);
    }

    @Override
    public void onStart() {
        // Rows are redrawn on every start, so values saved while the fragment was stopped show
        // when it returns.
        this.refreshSettings();
        super.onStart();
    }

    /**
     * type selects both the option list and the storage key: 0 orientation, 1 resolution, 2
     * countdown, 3 bitrate, 4 fps, 5 time count, 6 ball. An unknown type opens the picker with an
     * empty list.
     */
    public final void showOptionDialog(final int type) {
        ArrayList<SaveSetting> values = new ArrayList<>();
        values.clear();
        switch (type) {
            case 0: {
                Context context = getContext();
                values.addAll(SettingOptions.getOrientationOptions(context));
                break;
            }
            case 1: {
                Context context = getContext();
                values.addAll(SettingOptions.getResolutionOptions(context));
                break;
            }
            // The countdown row offers getGridOptions, and the listener below stores the pick
            // under the countdown key.
            case 2:
                values.addAll(SettingOptions.getGridOptions());
                break;
            case 3:
                values.addAll(SettingOptions.getBitrateOptions());
                break;
            case 4:
                values.addAll(SettingOptions.getFpsOptions());
                break;
            // Types 5 and 6 offer the same visibility options but save to different keys.
            case 5: {
                Context context = getContext();
                values.addAll(SettingOptions.getVisibilityOptions(context));
                break;
            }
            case 6: {
                Context context = getContext();
                values.addAll(SettingOptions.getVisibilityOptions(context));
                break;
            }
            default:
                break;
        }

        // The anonymous listener captures type, so the pick is saved under the key that matches
        // the list shown. For example, type 4 saves the value under setting_video_fps, then
        // refreshSettings redraws all rows.
        final OptionPickerFragment.OptionSelectListener listener = new OptionPickerFragment.OptionSelectListener() {
            @Override
            public void onOptionSelected(String value) {
                switch (type) {
                    case 0:
                        RecordingUtil.saveSetting(getActivity(), "setting_common_orientation", value);
                        break;
                    case 1:
                        RecordingUtil.saveSetting(getActivity(), "setting_video_resolution", value);
                        break;
                    case 2:
                        RecordingUtil.saveSetting(getActivity(), "setting_common_countdown", value);
                        break;
                    case 3:
                        RecordingUtil.saveSetting(getActivity(), "setting_video_bitrate", value);
                        break;
                    case 4:
                        RecordingUtil.saveSetting(getActivity(), "setting_video_fps", value);
                        break;
                    case 5:
                        RecordingUtil.saveSetting(getActivity(), "setting_show_timecount", value);
                        break;
                    case 6:
                        RecordingUtil.saveSetting(getActivity(), "setting_show_ball", value);
                        // Only the ball setting notifies the recording service after saving.
                        startRecordingService(VideoSettingFragment.this);
                        break;
                }
                // Runs for any type, including unknown ones where nothing was saved.
                refreshSettings();
            }
        };
        DialogFragment dialog = new OptionPickerFragment(values, listener);
        FragmentManager fragmentManager = getFragmentManager();
        dialog.show(fragmentManager, "add_photo_dialog_fragment");
    }

    /**
     * Sends ACTION_UPDATE_SETTING with controller mode 102 and extra value 25. From Android O it
     * uses startForegroundService, and earlier versions use startService. Nothing is sent when the
     * fragment has no activity.
     */
    public static final void startRecordingService(VideoSettingFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), RecordingControllerService.class);
        intent.setAction("ACTION_UPDATE_SETTING");
        intent.putExtra("KEY_CAMERA_AVAILABLE", true);
        intent.putExtra("KEY_CONTROLLER_MODE", 102);
        intent.putExtra("ACTION_UPDATE_SETTING", 25);
        int sdkInt = Build.VERSION.SDK_INT;
        Activity activity = fragment.getActivity();
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (activity != null) {
                activity.startForegroundService(intent);
            }
        } else if (activity != null) {
            activity.startService(intent);
        }

    }

    public static final void refreshSettingsFrom(VideoSettingFragment fragment) {
        fragment.refreshSettings();
    }

    /**
     * Finds a view by id under the fragment's root once and reuses it afterwards. It returns null,
     * without caching, when there is no root view yet.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cache = (View) viewCache.get(id);

        if (cache == null) {
            View rootView = getView();
            if (rootView == null)
                return null;

            // A null result is stored too, but because get then returns null, the lookup repeats
            // on the next call.
            cache = rootView.findViewById(id);
            viewCache.put(id, cache);
        }
        return cache;
    }

}
