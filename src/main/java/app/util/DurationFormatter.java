/*
 * Formats seconds as minutes and zero-padded seconds; for example, 125.7 gives "2:05".
 */
package app.util;

import android.annotation.SuppressLint;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;

public final class DurationFormatter {
    public static final DurationFormatter instance = new DurationFormatter();

    private DurationFormatter(){}

    /** Formats a number of seconds as "m:ss". */
    @SuppressLint("DefaultLocale")
    public static final String formatDuration(final float totalSeconds){
        // Both parts truncate toward zero, and minutes never roll over into hours, so 3600 gives
        // "60:00".
        final int minutes = (int) (totalSeconds / 60);
        final int seconds = (int) (totalSeconds % 60);

        final StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        final String format = "%d:%02d";
        final Object[] args = new Object[]{minutes, seconds };

        // Formats with the default locale, so the digits follow the device's settings.
        return String.format(format, Arrays.copyOf(args, args.length));
    }
}
