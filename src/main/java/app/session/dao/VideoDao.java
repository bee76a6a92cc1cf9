/*
 * Declares the four operations on the videos table that VideoDaoImpl carries out: one insert, one
 * delete by id, and two reads.
 */
package app.session.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalrelin.screen.dao.database.Video;

import java.util.List;

@Dao
public interface VideoDao {
    @Insert
    void insert(Video video);

    @Query("SELECT * FROM videos")
    List<Video> getAllVideo();

    @Query("SELECT * FROM videos WHERE id = :id")
    Video getVideoById(int id);

    @Delete
    void deleteVideo(Video video);
}
