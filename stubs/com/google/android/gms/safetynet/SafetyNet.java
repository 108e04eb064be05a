package com.google.android.gms.safetynet;

import android.app.Activity;

/** Stand-in for play-services-safetynet (not served): getClient only, as MainActivity calls it. */
public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
