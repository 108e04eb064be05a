/*
 * Saves a language code to default shared preferences and applies it as the app locale.
 * applySavedLanguage reads the stored code, falling back to the given default, and passes it to
 * setLocale. setLocale saves first and then takes the API 24+ path, which returns a new
 * configuration context, or the legacy path, which updates the given context's resources in place.
 */
package app.ui3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageHelper {
    //region user methods
    public static String getSavedLanguage(Context context, String defaultLanguage) {
        // The same key is written by saveLanguage; defaultLanguage is returned only when nothing
        // has been saved yet.
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("Language.Helper.Selected.Language", defaultLanguage);
    }

    public static Context applySavedLanguage(Context context, String defaultLanguage) {
        // Re-saves the value it has just read, so a first call stores the default.
        return LanguageHelper.setLocale(context, getSavedLanguage(context, defaultLanguage));
    }
    //endregion

    //region private methods
    private static void saveLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Language.Helper.Selected.Language", language);
        // apply() writes to disk in the background, so the in-memory preferences already hold the
        // new value when setLocale goes on.
        editor.apply();
    }
    //endregion

    //region language specific methods
    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context, String language) {
        // Saving happens before the SDK branch, so the code is stored even if applying it fails.
        saveLanguage(context, language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return setLocaleApi24(context, language);
        else {
            return setLocaleLegacy(context, language);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context setLocaleApi24(Context context, String language) {
        // The string is used as a bare language code such as "hi", with no country.
        Locale locale = new Locale(language);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        LocaleList localeList = new LocaleList(locale);
        // Also changes the process-wide default locale list, not only this context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        // The returned context carries the new locale; callers must use it, because the passed-in
        // context's resources are not updated.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    private static Context setLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        // The process default locale changes here as well.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // The configuration is changed in place and pushed back into the shared Resources, so the
        // same context is returned with new strings.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
    //endregion
}
