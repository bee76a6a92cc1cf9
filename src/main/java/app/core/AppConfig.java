/*
 * Mutable static settings shared process-wide: a threshold and two flags.
 */
package app.core;

public final class AppConfig {
    public static double threshold = 50.0d;
    public static boolean adEnabled = false;
    public static boolean debugMode = false;
}
