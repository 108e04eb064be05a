package app.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The language chosen in the profile ("selected_language"/"language", default "en") as a Locale. */
object LocaleHelper {
    fun getSavedLocale(context: Context): Locale =
        Locale(context.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("language", "en") ?: "en")

    fun wrapContextWithLocale(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(getSavedLocale(context))
        return context.createConfigurationContext(config)
    }
}
