/*
 * Lists the device's MP3 and WMA tracks from the media store and returns the one the user taps to
 * the caller. onCreate queries the external audio table, turns each row into a Song and hands the
 * list to SongAdapter in a vertical RecyclerView. On a tap it sets result code 1, puts the track's
 * file path in the extra "result" and finishes. The list sits in a Ref.ObjectRef, so the click
 * listener reads the same list the adapter shows.
 */
package com.zalrelin.screen.video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.Song;
import com.zalrelin.screen.widget.CommonTopBar;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class AudioChooseActivity extends VideoTransformActivity {

    public CommonTopBar topBar;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate first inflates the transform layout and attaches the save
        // listener to its button; the setContentView call below then replaces that layout.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose);
        this.recyclerView = this.findViewById(R.id.recyclerview);
        this.topBar = this.findViewById(R.id.commontopbar);
        this.topBar.setTitleText("选择音乐");
        if (this.recyclerView != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom and are
            // not reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }

        final Ref.ObjectRef<List<Song>> listRef = new Ref.ObjectRef<>();
        // The selection keeps only rows whose mime type is audio/mpeg or audio/x-ms-wma, with no
        // sort order. The reads below go by column position, so this projection fixes them: 1
        // display name, 2 title, 3 duration, 4 artist, 5 album, 6 year, 7 mime type, 8 size, 9
        // data path.
        Cursor cursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "title", "duration", "artist", "album", "year", "mime_type", "_size", "_data"}, "mime_type=? or mime_type=?", new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        List<Song> musicList = new ArrayList();
        // The cursor is closed whether or not it has rows. A null cursor (no media provider) gives
        // an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Song music = new Song();
                String musicName = cursor.getString(1);
                music.setFileName(musicName);
                String name = cursor.getString(2);
                music.setTitle(name);
                int time = cursor.getInt(3);
                music.setDuration(time);
                String singer = cursor.getString(4);
                music.setSinger(singer);
                String album = cursor.getString(5);
                music.setAlbum(album);
                String year;
                // A missing year is stored as the placeholder 未知.
                if (cursor.getString(6) != null) {
                    year = cursor.getString(6);
                    music.setYear(year);
                } else {
                    music.setYear("未知");
                }

                String type;
                // Only the two selected mime types reach this point, and they map to the
                // extensions mp3 and wma.
                if ("audio/mpeg".equals(cursor.getString(7).trim())) {
                    type = "mp3";
                    music.setType(type);
                } else if ("audio/x-ms-wma".equals(cursor.getString(7).trim())) {
                    type = "wma";
                    music.setType(type);
                }

                if (cursor.getString(8) != null) {
                    // Bytes are divided twice by 1024 to give MiB, and the text form is cut to
                    // four characters. For example, 3456789 bytes gives 3.2966…, shown as "3.29M".
                    // Text shorter than four characters gives 未知.
                    float size = (float) cursor.getInt(8) / 1024.0F / 1024.0F;
                    if (("" + size).length() >= 4) {
                        music.setSize(("" + size).substring(0, 4) + "M");
                    } else {
                        music.setSize("未知");
                    }
                } else {
                    music.setSize("未知");
                }

                if (cursor.getString(9) != null) {
                    String fileUrl = cursor.getString(9);
                    music.setFileUrl(fileUrl);
                }

                musicList.add(music);
            } while(cursor.moveToNext());

            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        listRef.element = musicList;
        this.getIntent().getIntExtra("intent_type", 0);
        final SongAdapter adapter = new SongAdapter(listRef, R.layout.item_choose, listRef.element);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the same list the adapter was built on, so it matches the
                // tapped row.
                intent.putExtra("result", listRef.element.get(position).getFileUrl());
                AudioChooseActivity.this.setResult(1, intent);
                AudioChooseActivity.this.finish();
            }
        });

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
