package app.core;

import java.util.Locale;

/**
 * Short counts for the like/share/comment labels: below 1000 as they are, then one decimal with
 * K, M, G, ... (1234 gives "1.2K", 2500000 gives "2.5M").
 */
public final class CompactNumberFormatter {
    private CompactNumberFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) return String.valueOf(count);
        int exp = (int) (Math.log(count) / Math.log(1000));
        if (count / Math.pow(1000, exp) >= 999.95) exp++;
        return String.format(Locale.US, "%.1f%c", count / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
    }
}
