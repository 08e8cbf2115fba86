/*
 * Delegates to StringUtils.toInt, so text follows the same lenient rules there.
 */
package app.core.flutter.util;

import app.core.util.StringUtils;

public final class NumberUtils {

    /**
     * The int of numeric text; 0 for null or anything else.
     */
    public static int parseInt(String text) {
        return StringUtils.toInt(text);
    }
}
