/*
 * Implements VideoDatabase for Room. It supplies an open helper that creates, validates and drops
 * the videos table, an invalidation tracker watching that table, a wipe of all rows, and a lazily
 * built DAO. Create and open events are forwarded to registered RoomDatabase.Callback objects in
 * list order.
 */
package com.zalrelin.screen.dao.database;

import android.content.Context;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

 public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * Volatile, so the unlocked read in getVideoDao sees a fully constructed DAO.
   */
  public volatile VideoDao _videoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. With the destructive fallback set in VideoDatabase, an older file
    // with no matching migration has its tables dropped and recreated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<RoomDatabase.Callback> _onCreatedCallbacks = VideoDatabase_Impl.this.mCallbacks;
        if (_onCreatedCallbacks != null) {
          int _size = _onCreatedCallbacks.size();

          for(int _index = 0; _index < _size; ++_index) {
            _onCreatedCallbacks.get(_index).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the callbacks run, so anything a
        // callback does sees an open database.
        VideoDatabase_Impl.this.mDatabase = _db;
        VideoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          int _size = VideoDatabase_Impl.this.mCallbacks.size();

          for(int _index = 0; _index < _size; ++_index) {
            VideoDatabase_Impl.this.mCallbacks.get(_index).onOpen(_db);
          }
        }

      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match validateMigration exactly. The title
        // column is named tittle, and queries must use that name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tittle` TEXT, `duration` INTEGER NOT NULL, `bitrate` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `local_path` TEXT, `createdAt` INTEGER NOT NULL, `cloud_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper; Room compares the two on
        // open to detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '751336f3bceed28c201438b3e41a5663')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `videos`");
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {

      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of videos (eleven columns, id as primary-key position 1, no
        // foreign keys or indices) and compares it with the table read from disk.
        HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<>(11);
        _columnsVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideos.put("tittle", new TableInfo.Column("tittle", "TEXT", false, 0));
        _columnsVideos.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));

        _columnsVideos.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0));

        _columnsVideos.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0));
        _columnsVideos.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsVideos.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsVideos.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsVideos.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0));
        _columnsVideos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsVideos.put("cloud_path", new TableInfo.Column("cloud_path", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesVideos = new HashSet<>(0);
        TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        TableInfo _existingVideos = TableInfo.read(_db, "videos");
        // Any mismatch fails with both descriptions instead of letting queries run against the
        // wrong shape.
        if (!_infoVideos.equals(_existingVideos)) {
          throw new IllegalStateException("Migration didn't properly handle videos(com.zalrelin.screen.dao.database.Video).\n Expected:\n" + _infoVideos + "\n Found:\n" + _existingVideos);
        }
      }
    }, "751336f3bceed28c201438b3e41a5663", "68eb7b4f9e5a3c0062cf3ffc0304f265");
    Context _context = configuration.context;
    String _name = configuration.name;
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only videos is observed, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"videos"});
  }

  @Override
  public void clearAllTables() {
    // Empties videos without dropping it. AUTOINCREMENT keeps its counter, so new ids continue
    // past the largest id ever issued.
    super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `videos`");
  }

  @Override
  public VideoDao getVideoDao() {
    // The fast path skips locking once the DAO is set, and the inner check stops two threads from
    // each creating one.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDaoImpl(this);
        }
        return _videoDao;
      }
    }
  }
}
