package com.zalrelin.screen.dao.database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import h.g0.r.g_2;
import h.x.f;
import h.x.h_2;
import h.x.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

 /**
  * Schema version 2; the identity hash passed below must match the one written to
  * room_master_table, or opening fails.
  */
 public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * Volatile so the lock-free read in getVideoDao sees a fully built DAO.
   */
  public volatile VideoDao _videoDao;

  @Override
  public h.z.a.c a(h.x.a configuration) {
    final i_2 _openCallback = new i_2(configuration, new i_2.a(2) {
      @Override
      public void c(h.z.a.b _db) {
        List<h_2.b> _onCreatedCallbacks = VideoDatabase_Impl.this.g;
        if (_onCreatedCallbacks != null) {
          int _size = _onCreatedCallbacks.size();

          for(int _index = 0; _index < _size; ++_index) {
            // the callbacks do nothing on create; only a missing one fails
            if (VideoDatabase_Impl.this.g.get(_index) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void d(h.z.a.b _db) {
        // The open handle is stored before the callbacks run, so they can already reach this
        // database.
        VideoDatabase_Impl.this.a_4 = _db;
        VideoDatabase_Impl.this.d.a(_db);
        if (VideoDatabase_Impl.this.g != null) {
          int _size = VideoDatabase_Impl.this.g.size();

          for(int _index = 0; _index < _size; ++_index) {
            if ((g_2) VideoDatabase_Impl.this.g.get(_index) == null) {
              throw null;
            }
            // each callback runs the WorkManager statement in its own transaction
            _db.beginTransaction();
            try {
              _db.execSQL(WorkDatabase.m());
              _db.setTransactionSuccessful();
            } finally {
              _db.endTransaction();
            }
          }
        }

      }

      @Override
      public void a(h.z.a.b _db) {
        // The column name `tittle` must match the spelling in the validation map below, or the
        // check fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tittle` TEXT, `duration` INTEGER NOT NULL, `bitrate` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `local_path` TEXT, `createdAt` INTEGER NOT NULL, `cloud_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '751336f3bceed28c201438b3e41a5663')");
      }

      @Override
      public void b(h.z.a.b _db) {
        // Dropping leaves room_master_table in place; the create step rewrites the hash with
        // INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `videos`");
      }

      @Override
      public void e(h.z.a.b _db) {

      }

      @Override
      public void f(h.z.a.b _db) {
        h.x.m.a.a(_db);
      }

      @Override
      public void g(h.z.a.b _db) {
        // Every entry must match the CREATE TABLE statement in name, type, NOT NULL and
        // primary-key position; id is the only key column, at position 1.
        HashMap<String, h.x.m.b.a> _columnsVideos = new HashMap<>(11);
        _columnsVideos.put("id", new h.x.m.b.a("id", "INTEGER", true, 1));
        _columnsVideos.put("tittle", new h.x.m.b.a("tittle", "TEXT", false, 0));
        _columnsVideos.put("duration", new h.x.m.b.a("duration", "INTEGER", true, 0));

        _columnsVideos.put("bitrate", new h.x.m.b.a("bitrate", "INTEGER", true, 0));

        _columnsVideos.put("fps", new h.x.m.b.a("fps", "INTEGER", true, 0));
        _columnsVideos.put("width", new h.x.m.b.a("width", "INTEGER", true, 0));
        _columnsVideos.put("height", new h.x.m.b.a("height", "INTEGER", true, 0));
        _columnsVideos.put("size", new h.x.m.b.a("size", "INTEGER", true, 0));
        _columnsVideos.put("local_path", new h.x.m.b.a("local_path", "TEXT", false, 0));
        _columnsVideos.put("createdAt", new h.x.m.b.a("createdAt", "INTEGER", true, 0));
        _columnsVideos.put("cloud_path", new h.x.m.b.a("cloud_path", "TEXT", false, 0));
        HashSet<h.x.m.b.b_2> _foreignKeysVideos = new HashSet<>(0);
        HashSet<h.x.m.b.d> _indicesVideos = new HashSet<>(0);
        h.x.m.b _infoVideos = new h.x.m.b("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        h.x.m.b _existingVideos = h.x.m.b.a(_db, "videos");
        // Any difference between the expected and the actual table stops opening with both layouts
        // shown in the message.
        if (!_infoVideos.equals(_existingVideos)) {
          throw new IllegalStateException("Migration didn't properly handle videos(com.zalrelin.screen.dao.database.Video).\n Expected:\n" + _infoVideos + "\n Found:\n" + _existingVideos);
        }
      }
    }, "751336f3bceed28c201438b3e41a5663", "68eb7b4f9e5a3c0062cf3ffc0304f265");
    Context _context = configuration.b;
    String _name = configuration.c;
    // A null context is rejected before the open helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    if ((h.z.a.f.c) configuration.a == null) {
      throw null;
    }
    return new h.z.a.f.b(_context, _name, _openCallback);
  }

  @Override
  public f d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only the videos table is tracked for change notifications; there are no views or shadow
    // tables.
    return new f(this, _shadowTablesMap, _viewTables, new String[]{"videos"});
  }

  @Override
  public VideoDao getVideoDao() {
    // Double-checked creation: the fast path skips the lock, and the second check inside it stops
    // two threads from building two DAOs.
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
