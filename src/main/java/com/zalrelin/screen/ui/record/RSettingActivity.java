/*
 * Shows the screen-recording settings and lets the user edit them. onCreate fills each row's
 * right-hand text through updateSettingLabels, then attaches a dedicated listener to each
 * EditLayout row. showOptionDialog lists the choices for an option code in an
 * OptionPickerFragment, saves the picked string under the matching RecordingUtil key, and calls
 * reloadSettings, which rereads every value and redraws the labels. resetSettingDefaults writes
 * null for four keys, and views are looked up through the id-keyed viewCache.
 */
package com.zalrelin.screen.ui.record;

import android.os.Bundle;
import android.view.View;

import com.zalrelin.screen.R;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.widget.CommonTopBar;
import com.zalrelin.screen.widget.EditLayout;

import app.video.VideoSetting;
import app.video.RecordingUtil;
import app.video.formats.SettingOptions;
import app.splash.record.CountdownSettingListener;
import app.splash.record.OrientationSettingListener;
import app.splash.record.ResolutionSettingListener;
import app.splash.record.BitrateSettingListener;
import app.splash.record.FpsSettingListener;
import app.splash.record.ResetSettingsListener;
import app.splash.record.TimeCountSettingListener;
import app.splash.record.BallSettingListener;
import app.ui.OptionPickerFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录制设置页
 */
public final class RSettingActivity extends BaseActivity {
    /**
     * Builds viewCache on the first call and remembers each lookup. A null from findViewById is
     * stored but still counts as a miss, so that id is searched again the next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);

        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_video_setting);

        // Runs after setContentView so the rows exist, and reads all settings once before any
        // listener can change them.
        updateSettingLabels();
        EditLayout editLayout = (EditLayout) findCachedView(R.id.et_countdown);
        editLayout.setEditListener(new CountdownSettingListener(this));
        EditLayout editLayout2 = (EditLayout) findCachedView(R.id.et_oritation);
        editLayout2.setEditListener(new OrientationSettingListener(this));
        EditLayout editLayout3 = (EditLayout) findCachedView(R.id.et_resolving);
        editLayout3.setEditListener(new ResolutionSettingListener(this));
        EditLayout editLayout4 = (EditLayout) findCachedView(R.id.et_bitrate);
        editLayout4.setEditListener(new BitrateSettingListener(this));
        EditLayout editLayout5 = (EditLayout) findCachedView(R.id.et_fps);
        editLayout5.setEditListener(new FpsSettingListener(this));
        EditLayout editLayout6 = (EditLayout) findCachedView(R.id.et_reset);
        editLayout6.setEditListener(new ResetSettingsListener(this));
        EditLayout editLayout7 = (EditLayout) findCachedView(R.id.et_time_count);
        editLayout7.setEditListener(new TimeCountSettingListener(this));
        EditLayout editLayout8 = (EditLayout) findCachedView(R.id.et_enable_ball);
        editLayout8.setEditListener(new BallSettingListener(this));
        super.onCreate(savedInstanceState);
    }

    /**
     * Option codes map to option lists and storage keys as follows: 0 is orientation, 1 is
     * resolution, 2 is the grid options stored as countdown, 3 is bitrate, 4 is fps, and 5 and 6
     * share the show/hide options, stored as time count and ball. For example, option 5 fills the
     * list from getVisibilityOptions, and a pick is saved under "setting_show_timecount". Any
     * other code leaves the list empty, and a pick saves nothing, though the labels are still
     * reloaded.
     */
    public final void showOptionDialog(int option) {
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        if (option == 2) {
            arrayList.addAll(SettingOptions.getGridOptions());
        } else if (option != 3) {
            if (option == 4) {
                arrayList.addAll(SettingOptions.getFpsOptions());
            } else if (option == 5 || option == 6) {
                arrayList.addAll(SettingOptions.getVisibilityOptions(this));
            } else if (option == 0) {
                arrayList.addAll(SettingOptions.getOrientationOptions(this));
            } else if (option == 1) {
                arrayList.addAll(SettingOptions.getResolutionOptions(this));
            }
        } else {
            arrayList.addAll(SettingOptions.getBitrateOptions());
        }
        // The listener captures option, so each dialog saves to the key chosen when it was opened.
        OptionPickerFragment.OptionSelectListener listener = new OptionPickerFragment.OptionSelectListener() {
            @Override
            public void onOptionSelected(String s) {
                if (option == 0) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_common_orientation", s);
                } else if (option == 1) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_video_resolution", s);
                } else if (option == 2) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_common_countdown", s);
                } else if (option == 3) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_video_bitrate", s);
                } else if (option == 4) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_video_fps", s);
                } else if (option == 5) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_show_timecount", s);
                } else if (option == 6) {
                    RecordingUtil.saveSetting(RSettingActivity.this, "setting_show_ball", s);
                }
                // Rereads all stored values, not only the one just saved, so every row matches
                // storage after each pick.
                RSettingActivity.reloadSettings(RSettingActivity.this);
            }
        };
        OptionPickerFragment singleItemAdaptorFragmentLabel = new OptionPickerFragment(arrayList, listener);
        Intrinsics.checkNotNullExpressionValue(singleItemAdaptorFragmentLabel, "SingleItemAdaptorFragmen\u2026         }\n            })");
        singleItemAdaptorFragmentLabel.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
    }

    /**
     * Reads the countdown, both visibility flags and the VideoSetting from RecordingUtil, then
     * writes each as the right-hand text of its row and sets the top bar title. Orientation 1
     * shows the horizontal string and any other value shows the vertical one. The two flags each
     * pick option_show or option_notshow.
     */
    public final void updateSettingLabels() {
        int backCount = RecordingUtil.getCountdownSeconds(this);
        boolean isShowTimeCount = RecordingUtil.isShowTimeCount(this);
        boolean isShowBall = RecordingUtil.isShowBall(this);
        VideoSetting videoSetting = RecordingUtil.getVideoSetting(this);
        Intrinsics.checkNotNullExpressionValue(videoSetting, "videosetting");
        if (videoSetting.orientation == 1) {
            EditLayout editLayout = (EditLayout) findCachedView(R.id.et_oritation);
            String string = getString(R.string.screen_horizonl);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.screen_horizonl)");
            editLayout.setRigthtText(string);
        } else {
            EditLayout editLayout2 = (EditLayout) findCachedView(R.id.et_oritation);
            String string2 = getString(R.string.screen_vertical);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.screen_vertical)");
            editLayout2.setRigthtText(string2);
        }
        StringBuilder sb = new StringBuilder();
        // Appending to an empty string turns the resolution into text through StringBuilder,
        // whatever type getResolution returns; fps and bitrate below are handled the same way.
        sb.append("");
        sb.append(videoSetting.getResolution());
        ((EditLayout) findCachedView(R.id.et_resolving)).setRigthtText(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(videoSetting.fps);
        ((EditLayout) findCachedView(R.id.et_fps)).setRigthtText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(videoSetting.bitrate);
        ((EditLayout) findCachedView(R.id.et_bitrate)).setRigthtText(sb3.toString());
        ((EditLayout) findCachedView(R.id.et_countdown)).setRigthtText(String.valueOf(backCount));
        CommonTopBar commontopbar = (CommonTopBar) findCachedView(R.id.commontopbar);
        Intrinsics.checkNotNullExpressionValue(commontopbar, "commontopbar");
        commontopbar.setTitleText(getString(R.string.setting_title));
        EditLayout editLayout3 = (EditLayout) findCachedView(R.id.et_time_count);
        String notshow = isShowTimeCount ? getString(R.string.option_show) : getString(R.string.option_notshow);
        Intrinsics.checkNotNullExpressionValue(notshow, "if(isShopCount) getStrin\u2026(R.string.option_notshow)");
        editLayout3.setRigthtText(notshow);
        EditLayout editLayout4 = (EditLayout) findCachedView(R.id.et_enable_ball);
        String string3 = isShowBall ? getString(R.string.option_show) : getString(R.string.option_notshow);
        Intrinsics.checkNotNullExpressionValue(string3, "if(isShowBall)getString(\u2026(R.string.option_notshow)");
        editLayout4.setRigthtText(string3);
    }

    /**
     * Static entry point called by the picker listener; it only redraws the labels from stored
     * values.
     */
    public static final void reloadSettings(RSettingActivity settingActivity) {
        settingActivity.updateSettingLabels();
    }

    /**
     * Saves null for orientation, resolution, countdown and fps only, so bitrate and both
     * visibility keys keep their values. Labels are not redrawn here; they change only when
     * reloadSettings or updateSettingLabels runs afterwards.
     */
    public static final void resetSettingDefaults(RSettingActivity settingActivity) {
        RecordingUtil.saveSetting(settingActivity, "setting_common_orientation", (String) null);
        RecordingUtil.saveSetting(settingActivity, "setting_video_resolution", (String) null);
        RecordingUtil.saveSetting(settingActivity, "setting_common_countdown", (String) null);
        RecordingUtil.saveSetting(settingActivity, "setting_video_fps", (String) null);
    }

    /**
     * Filled lazily by findCachedView and kept for the life of the activity, so the cached views
     * belong to the current content view.
     */
    public HashMap viewCache;
}
