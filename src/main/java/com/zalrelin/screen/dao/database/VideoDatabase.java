package com.zalrelin.screen.dao.database;

import android.content.Context;

import app.session.dao.VideoDao;

import h.b.k.r;
import h.x.h_2;

public abstract class VideoDatabase extends h_2 {

    public static VideoDatabase instance;

    /**
     * The null check outside the lock is not repeated inside it, and the field is not volatile, so
     * two first callers can each build an instance.
     */
    public static VideoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                h_2.a builder = r.a(context, VideoDatabase.class, "Video-Room-database");
                //迁移时候销毁数据表
                builder.j = false;
                builder.k = true;
                instance = (VideoDatabase) builder.a();
            }
        }
        return instance;
    }

    // 依赖Dao接口
    public abstract VideoDao getVideoDao();
}
