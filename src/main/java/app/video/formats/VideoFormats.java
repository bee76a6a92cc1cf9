/*
 * Returns the file extensions offered for a media type: four audio formats for "Audio", twelve
 * video formats for "Video", and an empty new list for any other type. A null type throws on
 * hashCode.
 */
package app.video.formats;

import com.zalrelin.screen.bean.NewItem;

import java.util.ArrayList;
import java.util.List;

public final class VideoFormats {
    public static final List<NewItem> getFormatsByType(String type) {
        ArrayList<NewItem> list = new ArrayList<>();
        // hash codes of "Audio" and "Video", checked before the equals call
        int hashCode = type.hashCode();
        // A matching hash still needs the equals check, because a different string can share the
        // same hash.
        if (hashCode == 63613878) {
            if (type.equals("Audio")) {
                list.add(new NewItem("mp3"));
                list.add(new NewItem("aac"));
                list.add(new NewItem("wav"));
                list.add(new NewItem("flac"));
            }
        } else if (hashCode == 82650203 && type.equals("Video")) {
            list.add(new NewItem("mp4"));
            // Only avi is built with the extra Boolean.TRUE argument.
            list.add(new NewItem("avi", Boolean.TRUE));
            list.add(new NewItem("flv"));
            list.add(new NewItem("mov"));
            list.add(new NewItem("wmv"));
            list.add(new NewItem("mkv"));
            list.add(new NewItem("gif"));
            list.add(new NewItem("asf"));
            list.add(new NewItem("3gp"));
            list.add(new NewItem("mpg"));
            list.add(new NewItem("vob"));
            list.add(new NewItem("swf"));
        }
        return list;
    }
}
