/*
 * Provides one process-wide Room database named Video-Room-database and exposes its video DAO.
 * Callers reach it through getInstance, which builds the database lazily on first use.
 */
package com.zalrelin.screen.dao.database;

import android.content.Context;

import app.session.dao.VideoDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class VideoDatabase extends RoomDatabase {

    public static volatile VideoDatabase instance;

    /**
     * The null check is repeated inside the lock, so two first callers build one instance.
     */
    public static VideoDatabase getInstance(Context context) {
        // The outer check avoids taking the lock once the instance exists. Volatile makes the
        // fully built instance visible to other threads.
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance != null) {
                    return instance;
                }
                RoomDatabase.Builder<VideoDatabase> builder = Room.databaseBuilder(context, VideoDatabase.class, "Video-Room-database");
                //迁移时候销毁数据表
                builder.fallbackToDestructiveMigration();
                instance = builder.build();
            }
        }
        return instance;
    }

    // 依赖Dao接口
    public abstract VideoDao getVideoDao();
}
