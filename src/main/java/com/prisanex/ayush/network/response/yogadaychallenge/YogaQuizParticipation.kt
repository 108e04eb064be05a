/*
 * Turns one quiz-participation record's server time strings into display values for a list row: a
 * duration label, visibility flags for the start button, countdown and quiz-ended button, a
 * created-at label and the start button text. Each getter parses startTime, endTime and
 * currentServerTime again with "yyyy-MM-dd HH:mm:ss" in the default zone, so a malformed string
 * throws ParseException. Because currentServerTime and userAttempted are var, the visibility
 * values follow any update to them.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import android.view.View
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.TimeZone

data class YogaQuizParticipation(
        val user_id: Int?,
        val category: String?,
        val id: Int?,
        val created_at: String?,
        val user: ParticipationUser,
        val startTime: String?,
        val endTime: String?,
        var currentServerTime: String?,
        val others: Int?,
        var userAttempted: Boolean?
) : Serializable {
    /**
     * Gives the start as date and time and the end as time only, e.g. startTime "2020-06-21
     * 07:00:00" and endTime "2020-06-21 08:00:00" give "Duration: 21 Jun at 07:00 AM to 08:00 AM"
     * (month text follows the default locale).
     */
    val metaText: String
        get() {
            val stringDateFormat = "yyyy-MM-dd HH:mm:ss"
            val simpleDateFormat = SimpleDateFormat(stringDateFormat)
            val textDateFormat = "dd MMM 'at' hh:mm a"
            val textDateFormatter = SimpleDateFormat(textDateFormat)
            val textTimeFormat = "hh:mm a"
            val textTimeFormatter = SimpleDateFormat(textTimeFormat)
            val startDate = simpleDateFormat.parse(startTime)
            val endDate = simpleDateFormat.parse(endTime)
            return "Duration: ${textDateFormatter.format(startDate)} to ${textTimeFormatter.format(endDate)}"
        }

    /**
     * Hidden when others is 1 and after endTime. Before startTime it shows only if userAttempted
     * is true, and inside the window, both ends included, it shows.
     */
    val startButtonVisibility: Int
        get() {
            if (others == 1) {
                return View.GONE
            }
            val stringDateFormat = "yyyy-MM-dd HH:mm:ss"
            val formatter = SimpleDateFormat(stringDateFormat)

            val startDate = formatter.parse(startTime)
            val endDate = formatter.parse(endTime)
            val currentServerDate = formatter.parse(currentServerTime)

            if (currentServerDate.time > endDate.time) {
                return View.GONE
            } else if (currentServerDate.time < startDate.time || currentServerDate.time > endDate.time) {
                if (userAttempted == true) {
                    return View.VISIBLE
                }
                return View.GONE
            } else {
                return View.VISIBLE
            }
        }

    /**
     * The countdown shows only for unattempted rows where others is not 1, strictly before
     * startTime.
     */
    val timeVisibility: Int
        get() {
            if (others == 1)
                return View.GONE
            if (userAttempted == true)
                return View.GONE
            val stringDateFormat = "yyyy-MM-dd HH:mm:ss"
            val simpleDateFormat = SimpleDateFormat(stringDateFormat)
            val startDate = simpleDateFormat.parse(startTime)
            val currentServerDate = simpleDateFormat.parse(currentServerTime)

            if (currentServerDate.time < startDate.time) {
                return View.VISIBLE
            } else {
                return View.GONE
            }
        }

    /**
     * Shows strictly after endTime, so at exactly endTime it is still hidden while the start
     * button shows.
     */
    val quizEndedButtonVisibility: Int
        get() {
            if (others == 1)
                return View.GONE
            val stringDateFormat = "yyyy-MM-dd HH:mm:ss"
            val simpleDateFormat = SimpleDateFormat(stringDateFormat)

            // startDate holds the parsed endTime.
            val startDate = simpleDateFormat.parse(endTime)
            val currentServerDate = simpleDateFormat.parse(currentServerTime)

            if (currentServerDate.time > startDate.time) {
                return View.VISIBLE
            } else {
                return View.GONE
            }

        }

    /**
     * For example, "2020-06-21T01:30:00.000Z" in a default zone of UTC+5:30 gives "21 Jun at 07:00
     * AM".
     */
    fun createdAt(): String {
        // The quoted 'Z' is plain text, so the parser is set to UTC. The result is shown in
        // the default zone.
        val stringDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val simpleDateFormat = SimpleDateFormat(stringDateFormat)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val textDateFormat = "dd MMM 'at' hh:mm a"
        val textDateFormatter = SimpleDateFormat(textDateFormat)

        val date = simpleDateFormat.parse(created_at)
        return textDateFormatter.format(date)
    }

    /**
     * A null userAttempted counts as not attempted.
     */
    fun getStartButtonLabel(): String {
        if (userAttempted == true) {
            return "Attempted"
        } else {
            return "Start Quiz"
        }
    }
}
