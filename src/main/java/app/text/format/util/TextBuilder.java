package app.text.format.util;

/**
 * Text joining: concat puts two strings together.
 */
public final class TextBuilder {

    public static String concat(String first, String second) {
        // A null part becomes the text "null", as with any Java string concatenation.
        return first + second;
    }
}
