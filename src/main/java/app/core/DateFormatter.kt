package app.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Server times are UTC ("yyyy-MM-dd'T'HH:mm:ss..."); the app shows them in Indian time. */
object DateFormatter {
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    fun toIndianTime(date: String?): String = convert(date, SERVER_PATTERN, "dd MMM yyyy, hh:mm a") ?: ""

    /** Null for no date (null or blank). */
    fun toIndianDate(date: String?): String? =
        if (date.isNullOrBlank()) null else convert(date, SERVER_PATTERN, "yyyy-MM-dd")

    /** The day with its ordinal suffix, then the rest of outPattern: "21st June". */
    fun formatWithOrdinal(date: String?, inPattern: String, outPattern: String): String {
        val parsed = parse(date, inPattern, TimeZone.getTimeZone("UTC")) ?: return date ?: ""
        val day = Calendar.getInstance(INDIA).apply { time = parsed }.get(Calendar.DAY_OF_MONTH)
        val suffix = if (day in 11..13) "th" else when (day % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        val formatted = format(parsed, outPattern.replace("dd", "'$day$suffix'"))
        return formatted
    }

    /** A local time or date given in inPattern, shown in outPattern. */
    fun formatWithOrdinalAlt(date: String?, inPattern: String, outPattern: String): String {
        val parsed = parse(date, inPattern, INDIA) ?: return date ?: ""
        return format(parsed, outPattern)
    }

    private val INDIA: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")

    private fun convert(date: String?, inPattern: String, outPattern: String): String? {
        val parsed = parse(date, inPattern, TimeZone.getTimeZone("UTC")) ?: return date
        return format(parsed, outPattern)
    }

    private fun parse(date: String?, pattern: String, zone: TimeZone) = try {
        date?.let { SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.parse(it) }
    } catch (e: ParseException) {
        null
    }

    private fun format(date: java.util.Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = INDIA }.format(date)
}
