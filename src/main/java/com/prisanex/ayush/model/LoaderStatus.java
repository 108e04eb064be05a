/*
 * Mutable pair of a loading flag and an optional message. Every constructor ends in the
 * two-argument one, so an omitted message is null and an omitted flag is false.
 */
package com.prisanex.ayush.model;

public final class LoaderStatus {
    private boolean loading;
    private String message;

    public LoaderStatus() {
        this(false, null);
    }

    public LoaderStatus(boolean loading, String message) {
        this.loading = loading;
        this.message = message;
    }

    public LoaderStatus(boolean loading) {
        this(loading, null);
    }

    // Kotlin's default-argument form, as Java callers write it: bit 1 of mask set = message defaulted (null).
    public LoaderStatus(boolean loading, String message, int mask, Object marker) {
        // Only the bit with value 2 counts: a mask of 2 or 3 drops the given message, and a mask
        // of 0 or 1 keeps it. The marker is never read.
        this(loading, (mask & 2) != 0 ? null : message);
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
