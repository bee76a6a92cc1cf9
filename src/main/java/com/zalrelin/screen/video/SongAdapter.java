/*
 * Binds each Song to a row of the choose list: its file name, its duration as formatted time, its
 * artist in the size slot, and a fixed song icon.
 */
package com.zalrelin.screen.video;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.Song;
import app.video2.TimeFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class SongAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Song song = (Song) item;

        if (helper != null) {
            helper.setText(R.id.tv_choose_name, song != null ? song.getFileName() : null);
        }

        if (helper != null) {
            // Media-store durations are in milliseconds and are cut to whole seconds before
            // formatting, so 215400 ms becomes 215.
            String timerST = TimeFormatter.formatTime(song.getDuration() / 1000);
            helper.setText(R.id.tv_choose_time, timerST);
        }

        if (helper != null) {
            helper.setText(R.id.tv_choose_size, song != null ? song.getSinger() : null);
        }

        if (helper != null) {
            helper.setImageResource(R.id.iv_choose_icon, R.drawable.ic_song);
        }

    }

    public SongAdapter(Ref.ObjectRef data, int layoutResId, List data1) {
        super(layoutResId, data1);
    }
}
