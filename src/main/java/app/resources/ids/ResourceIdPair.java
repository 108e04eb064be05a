/*
 * Exposes two fixed integer resource ids as compile-time constants.
 */
package app.resources.ids;

public final class ResourceIdPair {
    public static final int firstResourceId = 2131165956;
    public static final int secondResourceId = 2131165957;
}
