/*
 * Formats a count of seconds as minutes and seconds separated by a colon, with no hour part.
 */
package app.video2;

public final class TimeFormatter {
    public static final String formatTime(int sec) {
        StringBuilder builder;
        String text;
        // Above 60, minutes and seconds are split: 125 gives 02:05, 75 gives 01:15, 605 gives
        // 10:05 and 3725 gives 62:05.
        if (sec > 60) {
            int min = sec / 60;
            sec %= 60;
            if (min >= 0 && 10 > min) {
                if (sec >= 0 && 10 > sec) {
                    text = "0";
                    builder = new StringBuilder("0").append(min).append(":");
                    builder.append(text);
                } else {
                    builder = new StringBuilder();
                    builder.append('0').append(min).append(':');
                }
            } else if (sec >= 0 && 10 > sec) {
                builder = new StringBuilder();
                builder.append(min);
                text = ":0";
                builder.append(text);
            } else {
                builder = new StringBuilder();
                builder.append(min).append(':');
            }
        } else if (sec >= 60) {
            text = "";
            if (sec == 60) {
                text = "1:00";
            }

            return text;
        } else if (sec >= 0 && 10 > sec) {
            builder = new StringBuilder();
            builder.append("00:0");
        } else {
            builder = new StringBuilder();
            builder.append("00:");
        }

        builder.append(sec);
        return builder.toString();
    }
}
