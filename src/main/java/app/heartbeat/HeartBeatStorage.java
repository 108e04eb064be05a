package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each heartbeat was last sent, so that each is reported at most once a day.
 */
class HeartBeatStorage {
    private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
    private static final String GLOBAL_KEY = "fire-global";
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static HeartBeatStorage instance;

    private final SharedPreferences preferences;

    private HeartBeatStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    synchronized boolean shouldSendSdkHeartBeat(String userAgentString, long millis) {
        return markIfDue(userAgentString, millis);
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return markIfDue(GLOBAL_KEY, millis);
    }

    /** True when a day has passed since the last send under key; the time is then stored. */
    private boolean markIfDue(String key, long millis) {
        if (preferences.contains(key) && millis - preferences.getLong(key, -1) < ONE_DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
