/*
 * A Room entity whose fields map to the columns of the videos table, which can also be written to
 * and read back from a Parcel. The parcel constructor must read the fields in exactly the order
 * and type that writeToParcel writes them, so adding a field means changing both methods, and the
 * copy constructor too.
 */
package com.zalrelin.screen.dao.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recording row of the videos table; it travels between screens as the "param_video" extra.
 */
@Entity(tableName = "videos")
public class Video implements Parcelable {
    /**
     * With autoGenerate, an id of 0 marks a new row, and the table assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int mId;
    @ColumnInfo(name = "tittle")
    public String mTitle;
    @ColumnInfo(name = "duration")
    public long mDuration;
    @ColumnInfo(name = "bitrate")
    public int mBitrate;
    @ColumnInfo(name = "fps")
    public int mFps;
    @ColumnInfo(name = "width")
    public int mWidth;
    @ColumnInfo(name = "height")
    public int mHeight;
    @ColumnInfo(name = "size")
    public long mSize;
    @ColumnInfo(name = "local_path")
    public String mLocalPath;
    @ColumnInfo(name = "createdAt")
    public long mCreateAt;
    @ColumnInfo(name = "cloud_path")
    public String mCloudPath;

    public Video() {
    }

    /**
     * Copies every column but the id, so inserting the copy adds a new row.
     */
    public Video(Video video) {
        this.mTitle = video.mTitle;
        this.mDuration = video.mDuration;
        this.mBitrate = video.mBitrate;
        this.mFps = video.mFps;
        this.mWidth = video.mWidth;
        this.mHeight = video.mHeight;
        this.mSize = video.mSize;
        this.mLocalPath = video.mLocalPath;
        this.mCreateAt = video.mCreateAt;
        this.mCloudPath = video.mCloudPath;
    }

    /**
     * The read order must match writeToParcel exactly; changing one side without the other shifts
     * every later field.
     */
    protected Video(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mDuration = in.readLong();
        this.mBitrate = in.readInt();
        this.mFps = in.readInt();
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
        this.mSize = in.readLong();
        this.mLocalPath = in.readString();
        this.mCreateAt = in.readLong();
        this.mCloudPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeLong(this.mDuration);
        dest.writeInt(this.mBitrate);
        dest.writeInt(this.mFps);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeLong(this.mSize);
        dest.writeString(this.mLocalPath);
        dest.writeLong(this.mCreateAt);
        dest.writeString(this.mCloudPath);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR to rebuild a Video from
     * a Parcel.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
