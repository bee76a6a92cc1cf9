/*
 * Holds four text settings for an input (bitrate, frame rate, resolution and a name) in public
 * mutable fields with matching getters and setters. Nothing is parsed or checked, so each value
 * stays exactly the String the caller passed, null included.
 */
package com.zalrelin.screen.bean;

public class FInput
{
    public String Bitrate;
    public String Framerate;
    public String resolution;
    public String name;

    /**
     * Arguments map onto fields in the order given, so swapping bitrate and framerate at a call
     * site still compiles.
     */
    public FInput(String bitrate, String framerate, String resolution, String name)
    {
        this.Bitrate = bitrate;
        this.Framerate = framerate;
        this.resolution = resolution;
        this.name = name;
    }

    public String getBitrate()
    {
        return this.Bitrate;
    }

    public String getFramerate()
    {
        return this.Framerate;
    }

    public String getName()
    {
        return this.name;
    }

    public String getResolution()
    {
        return this.resolution;
    }

    public void setBitrate(String bitrate)
    {
        this.Bitrate = bitrate;
    }

    public void setFramerate(String framerate)
    {
        this.Framerate = framerate;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }
}
