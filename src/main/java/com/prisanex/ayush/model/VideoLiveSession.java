/*
 * Extends Video with a session's start and end times, a live type and a User, all read by Gson
 * from JSON keys. It builds a one-line schedule from the inherited dateOfYoga and the two times,
 * and trims dateOfYoga to the part before "T". It also computes the milliseconds from the current
 * time of day until start_time.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.core.DateFormatter;

import kotlin.text.StringsKt;

public final class VideoLiveSession extends Video {
    @SerializedName("end_time")
    private String end_time;

    @SerializedName("live_type")
    private String live_type;

    @SerializedName("start_time")
    private String start_time;

    @SerializedName("user")
    private User user;

    /**
     * Has no annotation, so Gson's default naming binds it to a "localTimeEpoch" key. As a
     * primitive it stays 0 when that key is absent.
     */
    private long localTimeEpoch;

    /**
     * Joins three DateFormatter results as "<day month> | <start> - <end>". The two times are
     * converted from 24-hour HH:mm:ss to 12-hour hh:mm with an upper-cased AM/PM marker.
     */
    public final String dateTimeForYoga() {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        return dateFormatter.formatWithOrdinal(getDateOfYoga(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSX", "dd MMMM") + " | " + dateFormatter.formatWithOrdinalAlt(start_time, "HH:mm:ss", "hh:mm aa").toUpperCase() + " - " + dateFormatter.formatWithOrdinalAlt(end_time, "HH:mm:ss", "hh:mm aa").toUpperCase();
    }

    public final long getDateTimeDifference$app_release(String serverData) throws ParseException {
        // The trailing Z is matched as a literal character, so the timestamp is read in the
        // device's default time zone, not as UTC.
        SimpleDateFormat simpleDateFormatCreate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date cDate = simpleDateFormatCreate.parse(serverData);

        Date date = new Date();

        // Shift the parsed time by +5:30
        Calendar cal = Calendar.getInstance();
        cal.setTime(cDate);
        cal.add(Calendar.HOUR, 5);

        cal.add(Calendar.MINUTE, 30);
        Date cDate2 = cal.getTime();

        long millis_diff = date.getTime() - cDate2.getTime();

        TimeUnit tmp_var = TimeUnit.MILLISECONDS;

        tmp_var.toMinutes(millis_diff);
        tmp_var.toHours(millis_diff);
        tmp_var.toSeconds(millis_diff);

        return 0L;
    }

    public final String getEnd_time() {
        return this.end_time;
    }

    public final String getLive_type() {
        return this.live_type;
    }

    public final long getLocalTimeEpoch() {
        return this.localTimeEpoch;
    }

    public final String getStart_time() {
        return this.start_time;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public final void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public final void setLocalTimeEpoch(long localTimeEpoch) {
        this.localTimeEpoch = localTimeEpoch;
    }

    public final void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final String splitYear() {
        String dateOfYoga = getDateOfYoga();
        // Returns null when dateOfYoga is null, without splitting.
        String strSplit = dateOfYoga == null ? null : StringsKt.split(dateOfYoga, new String[]{"T"}, false, 0).get(0);
        return strSplit;
    }

    // Milliseconds from now until start_time (time of day), or 0 if it has passed
    public final long timeDifference() throws ParseException {
        // Both times are formatted or parsed with HH:mm:ss, so they share one base day and
        // subtract to plain milliseconds. The string comparison works because those fields are
        // zero-padded and fixed width, so start_time "10:30:00" against now "10:00:00" gives
        // 1,800,000. A null start_time becomes "null", which sorts after any digit, so parse then
        // throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar calendarCreate = Calendar.getInstance();
        String string = dateFormat.format(calendarCreate.getTime());
        return String.valueOf(start_time).compareTo(string) > 0 ? dateFormat.parse(String.valueOf(start_time)).getTime() - dateFormat.parse(string).getTime() : 0L;
    }

    /**
     * Returns an empty string when either the user or its name is null.
     */
    public final String userName() {
        String name;
        User user = this.user;
        return (user == null || (name = user.getName()) == null) ? "" : name;
    }
}
