package app.core

import java.util.regex.Pattern

object AppConstants {
    private const val YOUTUBE_REGEX =
        "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*"

    /** Text put under EXTRA_TEXT when a screen shares its content. */
    @JvmStatic
    fun getShareText(): String =
        "Download the app: https://play.google.com/store/apps/details?id=com.prisanex.ayush"

    /** The YouTube video id in a link, or null when there is none. */
    @JvmStatic
    fun extractVideoId(url: String?): String? {
        val matcher = Pattern.compile(YOUTUBE_REGEX).matcher(url ?: return null)
        return if (matcher.find()) matcher.group() else null
    }

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
