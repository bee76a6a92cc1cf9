package com.zalrelin.screen.dao;

/**
 * One local media file as the lists show it.
 */
public class Material {
    public String title;
    public String filePath;
    public String mLogo;
    public boolean isChecked;
    public int fileType;
    public long fileId;
    public long uploadedSize;
    /**
     * Boxed, so it may be null, while the other numbers default to 0.
     */
    public Long duration;
    public long fileSize;
    public Long timeModified;
    public String timeStamps;
    public String time;
}
