package com.zalrelin.screen.bean;

/**
 * One extracted frame: the image file and its time in the video in milliseconds.
 */
public class VideoEditInfo {
    public String path;
    /**
     * Milliseconds from the video's start; 0 until it is set.
     */
    public long time;
}
