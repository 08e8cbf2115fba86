/*
 * Converts values of unknown type to int, turning unparsable input into 0.
 */
package app.core.util;

public final class StringUtils {

    /**
     * The int of a number or of numeric text; 0 for null or anything else. Dart may send either.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            // Fractions truncate: 3.9 gives 3.
            return ((Number) value).intValue();
        }
        try {
            // Null becomes the text "null", which fails and gives 0; " 42 " parses as 42 after
            // trim, and "4.5" gives 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
