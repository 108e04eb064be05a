package core;

/**
 * Text helpers for the mobile number fields.
 */
public final class StringUtils {
    /** The country code a user may type before an Indian mobile number. */
    private static final String USER_NAME_PREFIX = "+91";

    private StringUtils() {
    }

    /** The text without a leading "+91": "+919876543210" gives "9876543210"; other text is returned as is. */
    public static String removeUserNamePrefix(String text) {
        return text.startsWith(USER_NAME_PREFIX) ? text.substring(USER_NAME_PREFIX.length()) : text;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
