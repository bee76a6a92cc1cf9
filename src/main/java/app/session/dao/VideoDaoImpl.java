/*
 * Maps Video objects to and from rows of the videos table through the given RoomDatabase. The
 * constructor builds one insertion adapter and one deletion adapter. insert and deleteVideo each
 * run their adapter inside a transaction that is marked successful only after the adapter returns,
 * so a thrown error rolls the write back. The two reads run a bound query and turn each cursor row
 * into a Video with the shared converter. In the reads, a finally block always closes the cursor
 * and releases the statement.
 */
package app.session.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrelin.screen.dao.database.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room implementation of VideoDao over the videos table.
 */
public final class VideoDaoImpl implements VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the row gets the next autoincrement id.
        return "INSERT OR ABORT INTO `videos` (`id`,`tittle`,`duration`,`bitrate`,`fps`,`width`,`height`,`size`,`local_path`,`createdAt`,`cloud_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // A nonzero id is stored as given, and if a row with that id already exists, INSERT OR
        // ABORT fails the insert.
        stmt.bindLong(1, value.mId);
        // The three text fields are the only ones that can be null, and each binds NULL explicitly
        // in that case.
        if (value.mTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mTitle);
        }
        // The bind indexes must match the placeholders of createQuery in order: duration is 3,
        // bitrate 4, fps 5, width 6, height 7, size 8, and createdAt 10.
        stmt.bindLong(3, value.mDuration);
        stmt.bindLong(4, value.mBitrate);
        stmt.bindLong(5, value.mFps);
        stmt.bindLong(6, value.mWidth);
        stmt.bindLong(7, value.mHeight);
        stmt.bindLong(8, value.mSize);
        if (value.mLocalPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mLocalPath);
        }
        stmt.bindLong(10, value.mCreateAt);
        if (value.mCloudPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mCloudPath);
        }
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on id alone, so a Video whose other fields differ from the stored row
        // still removes that row, and an id with no row deletes nothing.
        return "DELETE FROM `videos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.mId);
      }
    };
  }

  @Override
  public void insert(final Video video) {
    // Checks that no suspending transaction is open before starting this blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideo.insert(video);
      // Without this mark, endTransaction rolls the insert back; the line is reached only when the
      // insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideo(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the video's id to the delete statement and runs it.
      __deletionAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Video> getAllVideo() {
    // The statement takes zero arguments; it comes from Room's pool and is handed back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM videos", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, and an empty table gives an empty list, not null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Video(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getVideoById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM videos WHERE id = ?", 1);
    // The id is the only argument and fills the single placeholder.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row with that id gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_Video(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each column is looked up by name, so the column order in the table does not matter, and a
   * missing column throws. A NULL text column comes back as a null string.
   */
  private static Video __entityCursorConverter_Video(Cursor cursor) {
    final Video _entity = new Video();
    _entity.mId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _entity.mTitle = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tittle"));
    _entity.mDuration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration"));
    _entity.mBitrate = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bitrate"));
    _entity.mFps = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fps"));
    _entity.mWidth = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "width"));
    _entity.mHeight = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height"));
    _entity.mSize = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "size"));
    _entity.mLocalPath = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "local_path"));
    _entity.mCreateAt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt"));
    _entity.mCloudPath = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cloud_path"));
    return _entity;
  }
}
