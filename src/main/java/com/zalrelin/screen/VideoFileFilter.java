package com.zalrelin.screen;

import com.zalrelin.screen.dao.Material;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import m.s.c.j_2;
import m.x.e;

/**
 * Used for its side effect: every file whose lowercased extension is in allowedExtensions becomes
 * a Material in outputList.
 */
public final class VideoFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {

        String fileName = null;
        fileName = pathname != null ? pathname.getName() : null;
        // Position of the first dot. The extension runs from there, so "a.b.mp4" yields ".b.mp4"
        // and does not match ".mp4".
        final Integer startIndex = fileName != null ? Integer.valueOf(e.a((CharSequence) fileName, '.', 0, false, 6)) : null;
        if (startIndex != null && startIndex == -1) {
            j_2.a(pathname);
            pathname.isDirectory();
            // Names without any dot, directories included, are rejected.
            return false;
        }
        if (fileName != null) {
            j_2.a(startIndex);
            fileName = fileName.substring(startIndex);
            j_2.b(fileName, "(this as java.lang.String).substring(startIndex)");
        }

        String extension = fileName != null ? fileName.toLowerCase() : null;
        if (allowedExtensions.contains(extension)) {
            Material outputVideo = new Material();
            outputVideo.title = (pathname != null ? pathname.getName() : null);
            outputVideo.filePath = (pathname != null ? pathname.getAbsolutePath() : null);
            Long fileLength = pathname != null ? Long.valueOf(pathname.length()) : null;
            j_2.a(fileLength);
            outputVideo.fileSize = (fileLength);
            // Duration is always stored as 0.
            outputVideo.duration = (long) 0;
            outputVideo.timeModified = (pathname != null ? Long.valueOf(pathname.lastModified()) : null);
            List<Material> materials = this.outputList;
            if (materials != null) {
                materials.add(outputVideo);
            }
        }

        return true;
    }


    public VideoFileFilter(ArrayList allowedExtensions, List<Material> outputList) {
        this.allowedExtensions = allowedExtensions;
        this.outputList = outputList;
    }

    public final ArrayList allowedExtensions;
    public final List<Material> outputList;
}
