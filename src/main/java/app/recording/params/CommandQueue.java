/*
 * Holds a FIFO queue of command strings in a public field.
 */
package app.recording.params;

import java.util.LinkedList;
import java.util.Queue;

public final class CommandQueue {
    public Queue<String> queue = new LinkedList<>();
}
