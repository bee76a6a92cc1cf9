/*
 * Turns matching entries of a folder being listed into Material records, as a side effect of
 * listing. For each entry, accept takes the name from its last dot, lowercases it, and appends a
 * Material to outputList if allowedExtensions contains it. Names without a dot return false and
 * all others return true.
 */
package com.zalrelin.screen;

import com.zalrelin.screen.dao.Material;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {

        String fileName = null;
        fileName = pathname != null ? pathname.getName() : null;
        // Position of the last dot. The extension runs from there, so "a.b.mp4" yields ".mp4".
        final Integer startIndex = fileName != null ? Integer.valueOf(fileName.lastIndexOf('.')) : null;
        // A name with no dot is rejected before any extension work.
        if (startIndex != null && startIndex == -1) {
            Intrinsics.checkNotNull(pathname);
            pathname.isDirectory();
            return false;
        }
        if (fileName != null) {
            Intrinsics.checkNotNull(startIndex);
            fileName = fileName.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).substring(startIndex)");
        }

        // Only the file's text is lowercased: "Clip.MP4" becomes ".mp4" and matches an entry
        // ".mp4".
        String extension = fileName != null ? fileName.toLowerCase() : null;
        if (allowedExtensions.contains(extension)) {
            Material outputVideo = new Material();
            outputVideo.title = (pathname != null ? pathname.getName() : null);
            outputVideo.filePath = (pathname != null ? pathname.getAbsolutePath() : null);
            Long fileLength = pathname != null ? Long.valueOf(pathname.length()) : null;
            Intrinsics.checkNotNull(fileLength);
            outputVideo.fileSize = (fileLength);
            // Duration stays 0; size comes from File.length and the time from lastModified, in
            // epoch milliseconds.
            outputVideo.duration = (long) 0;
            outputVideo.timeModified = (pathname != null ? Long.valueOf(pathname.lastModified()) : null);
            List<Material> materials = this.outputList;
            if (materials != null) {
                materials.add(outputVideo);
            }
        }

        return true;
    }


    /**
     * Both lists are kept by reference; outputList is the caller's list and is filled in place.
     */
    public VideoFileFilter(ArrayList allowedExtensions, List<Material> outputList) {
        this.allowedExtensions = allowedExtensions;
        this.outputList = outputList;
    }

    public final ArrayList allowedExtensions;
    public final List<Material> outputList;
}
