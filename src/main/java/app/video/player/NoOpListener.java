package app.video.player;

import i.c.a.h_2;
import i.c.a.i_2;

/**
 * Discards log messages.
 */
public final class NoOpListener implements i_2 {
    @Override
    public void a(h_2 logMessage) {
    }
}
