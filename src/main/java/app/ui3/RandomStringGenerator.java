package app.ui3;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class RandomStringGenerator {
    /**
     * A generator has a character buffer of size {@code length}, and each
     * character is drawn randomly from the given symbols using the given
     * random number generator.
     *
     * @param length
     *     (length > 0) required length of the random string.
     * @param random
     *     (non-null) a RNG used to select each character in the string.
     * @param symbols
     *     (non-null) a String of characters used to create the string.
     * @throws IllegalArgumentException
     *     if the length is non-positive, or the symbols do
     *     not contain at least 2 characters.
     */
    public RandomStringGenerator(int length, Random random, String symbols) {
        // Zero or negative length is rejected before any state is set.
        if (length < 1) throw new IllegalArgumentException();
        // With a single symbol every output would be identical.
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.symbols = symbols.toCharArray();
        this.buffer = new char[length];
    }

    /**
     * Create an alphanumeric string generator from a secure generator.
     */
    public RandomStringGenerator(int length) {
        // SecureRandom is used when the caller gives no generator.
        this(length, new SecureRandom());
    }
    /**
     * Create an alphanumeric string generator with the given random number generator.
     */
    public RandomStringGenerator(int length, Random random) {
        this(length, random, ALPHANUMERIC_CHARS1);
    }
    /**
     * Generate a random string.
     */
    public String generate() {
        // The buffer is reused on every call, so one instance must not generate from two threads
        // at once.
        for (int idx = 0; idx < buffer.length; ++idx)
            buffer[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buffer);
    }
    private final Random random;

    private final char[] symbols;
    private final char[] buffer;

    /**
     * Locale.ROOT keeps plain ASCII lowercase under locales such as Turkish.
     */
    public static final String LOWERCASE_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);

    /**
     * 62 symbols give about 5.95 bits per character. Length 16 gives about 95 bits.
     */
    public static final String ALPHANUMERIC_CHARS1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            LOWERCASE_LETTERS +
            "0123456789";
}
