/*
 * Captures a Context and its package name at construction, alongside a shared logger tagged for
 * split install info.
 */
package splitinstall;

import android.content.Context;

import playcore.Logger;

public final class SplitInfoProvider {

    private final Context context;

    private final String packageName;

    private static final Logger logger = new Logger("SplitInstallInfoProvider");

    public SplitInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

}
