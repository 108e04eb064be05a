/*
 * Exposes one fixed integer resource id as a static constant.
 */
package app.resources.ids;

public final class DimenIdOne {
    public static final int resourceId = 2131099700;
}
