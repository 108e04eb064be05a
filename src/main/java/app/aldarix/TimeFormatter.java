/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds; for example, 3725 gives 01
 * H 02 M 05 S.
 */
package app.aldarix;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {}

    public final String formatDuration(long seconds) {

        // Hours do not wrap at a day, so 90000 seconds gives 25 H 00 M 00 S.
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long second = seconds % 60;

        return String.format("%02d H %02d M %02d S", hours, minutes, second);

    }
}
