/*
 * Checks number shortening, where counts under a thousand stay whole and larger ones get one
 * decimal and a K or M unit. Also checks that a video id is taken from plain or percent-encoded
 * YouTube links, and that other links give null.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompactNumberFormatterTest {
    @Test
    public void countsFromAThousandAreShortened() {
        assertEquals("999", CompactNumberFormatter.format(999));
        assertEquals("1.2K", CompactNumberFormatter.format(1234));
        assertEquals("2.5M", CompactNumberFormatter.format(2_500_000));
        // 999,950 is 999.95K, which rounds to 1000.0K and so moves up to 1.0M.
        assertEquals("1.0M", CompactNumberFormatter.format(999_950));   // rounds up into the next unit
    }

    @Test
    public void videoIdIsTakenFromAYoutubeLink() {
        assertEquals("abc123", AppConstants.extractVideoId("https://www.youtube.com/watch?v=abc123&t=5"));
        assertEquals("abc123", AppConstants.extractVideoId("https%3A%2F%2Fwww.youtube.com%2Fembed%2Fabc123"));
        assertEquals(null, AppConstants.extractVideoId("https://example.org/flyer.png"));
    }
}
