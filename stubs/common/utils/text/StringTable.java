// Stand-in for the Pgyer SDK's string table (common.utils.text.StringTable), looked up by number. The SDK's texts
// are not part of this project, so the stand-in answers every number with an empty string.
package common.utils.text;

public final class StringTable {
    private StringTable() {
    }

    public static String get(int id) {
        return "";
    }
}
