/*
 * Each property reads or writes the "user_session" preferences file through the app instance on
 * every access, so nothing is held in memory and ApiClient's interceptor sees a new token at once.
 * Writes use apply(), so they reach disk later but later reads already see them.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.prisanex.ayush.appUtils.ThisApp
import com.prisanex.ayush.model.User

/** The signed-in session: login token, vaccination (secondary) token, user, flags; kept in SharedPreferences. */
object UserSession {
    private val prefs: SharedPreferences
        get() = ThisApp.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, which SharedPreferences treats like remove, so later reads
     * return null.
     */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var secondaryToken: String?
        get() = prefs.getString("secondary_token", null)
        set(value) = prefs.edit().putString("secondary_token", value).apply()

    fun saveToken(token: String?) { this.token = token }

    /**
     * The same stored value as token, read fresh on each call.
     */
    fun accessToken(): String? = token

    fun isLoggedIn(): Boolean = prefs.getBoolean("logged_in", false)

    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean("logged_in", loggedIn).apply()

    /**
     * The user is stored as Gson JSON and read back by getUser.
     */
    fun saveUser(user: User) = prefs.edit().putString("user", Gson().toJson(user)).apply()

    /**
     * Returns null when no user has been saved.
     */
    fun getUser(): User? = prefs.getString("user", null)?.let { Gson().fromJson(it, User::class.java) }

    fun setDob(dob: String?) = prefs.edit().putString("dob", dob).apply()

    fun getDateOfBirth(): String? = prefs.getString("dob", null)

    fun isLocationPermissionAsked(): Boolean = prefs.getBoolean("location_asked", false)

    fun markLocationPermissionAsked() = prefs.edit().putBoolean("location_asked", true).apply()

    /**
     * Clears every key, including the tokens, the login flag and location_asked.
     */
    fun clear() = prefs.edit().clear().apply()
}
