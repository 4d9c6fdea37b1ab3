package app.common.text.util;

/**
 * Factory for StringBuilders.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * Returns a new StringBuilder that starts with str, so more text can be appended after it.
     */
    public static StringBuilder create(String str) {
        return new StringBuilder(str);
    }
}
