/*
 * Represents a video entry that Gson reads from JSON, and turns its raw fields into display text:
 * formatted dates, like state, share and view counts, and a video id pulled from the URL. Like
 * state and share count come from the nested UserStats under "current_user_stat", while likes,
 * dislikes and views come from the entry itself. Date formatting and number compaction go through
 * DateFormatter and CompactNumberFormatter, and VideoLiveSession extends this class with session
 * timing.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.CompactNumberFormatter;
import app.core.DateFormatter;

import app.video.LikeStatus;

public class Video {
    @SerializedName("category")
    private String category;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("current_user_stat")
    private UserStats currentUserStats;
    @SerializedName("date_of_yoga")
    private String dateOfYoga;
    @SerializedName("deleted_at")
    private Object deletedAt;
    @SerializedName("dislikes_count")
    private int dislikesCount;
    @SerializedName("id")
    private Integer id;
    @SerializedName("likes_count")
    private int likesCount;
    private String shares;
    @SerializedName("sort_order")
    private Integer sortOrder;
    @SerializedName("title")
    private String title;
    @SerializedName("topic")
    private String topic;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("url")
    private String url;
    /**
     * Kept as text, which viewCount parses as a long when it is not null or empty.
     */
    @SerializedName("views")
    private String views;

    /**
     * Formats createdAt, not dateOfYoga. It reads the value with a seven-digit fraction and a zone
     * offset, and DateFormatter.formatWithOrdinal produces day and month text from it.
     */
    public final String dateForYoga() {
        return String.valueOf(DateFormatter.INSTANCE.formatWithOrdinal(this.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSX", "dd MMMM"));
    }

    public final String disLikedCountString() {
        return String.valueOf(dislikesCount);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final UserStats getCurrentUserStats() {
        return this.currentUserStats;
    }

    /**
     * Parses dateOfYoga as day-month-year and returns Date.toString in the default time zone. A
     * java.text.ParseException from parse is declared and reaches the caller, while the catch
     * handles android.net.ParseException by returning an empty string.
     */
    public final String getDate() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = simpleDateFormat.parse(this.dateOfYoga);
            return date.toString();
        } catch (android.net.ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String getDateOfYoga() {
        return this.dateOfYoga;
    }

    public final Object getDeletedAt() {
        return this.deletedAt;
    }

    public final int getDislikesCount() {
        return this.dislikesCount;
    }

    public final Integer getId() {
        return this.id;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final String getShares() {
        return this.shares;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTopic() {
        return this.topic;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getViews() {
        return this.views;
    }

    /**
     * Returns false when there is no UserStats or its likeDislike is null. Otherwise the unboxed
     * value must equal the value of LikeStatus.DISLIKED.
     */
    public final boolean isDisLiked() {
        UserStats userStats = this.currentUserStats;
        Integer likeDislike = userStats == null ? null : userStats.getLikeDislike();
        int value = LikeStatus.DISLIKED.getValue();
        return likeDislike != null && likeDislike == value;
    }

    /**
     * Returns false when there is no UserStats or its likeDislike is null. Otherwise the value
     * must equal the value of LikeStatus.LIKED.
     */
    public final boolean isLiked() {
        UserStats userStats = this.currentUserStats;
        Integer likeDislike = userStats == null ? null : userStats.getLikeDislike();
        int value = LikeStatus.LIKED.getValue();
        return likeDislike != null && likeDislike == value;
    }

    public final String likesCountString() {
        return String.valueOf(likesCount);
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCurrentUserStats(UserStats userStats) {
        this.currentUserStats = userStats;
    }

    public final void setDateOfYoga(String dateOfYoga) {
        this.dateOfYoga = dateOfYoga;
    }

    public final void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDislikesCount(int dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public final void setShares(String shares) {
        this.shares = shares;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setViews(String views) {
        this.views = views;
    }

    /**
     * A missing UserStats gives "0", a count of 0 also gives "0", and a count of 3 gives "3".
     * getShares returns an int, so the null test only catches a missing UserStats.
     */
    public final String shareCount() {
        UserStats userStats = this.currentUserStats;
        Integer count = null;
        Integer shares = userStats == null ? null : userStats.getShares();
        if (shares != null && shares != 0) {
            UserStats userStats2 = this.currentUserStats;
            if (userStats2 != null) {
                count = Integer.valueOf(userStats2.getShares());
            }
            return String.valueOf(count);
        }
        return "0";
    }

    /**
     * Null or empty views give "0". Any other text is parsed as a long and shortened by
     * CompactNumberFormatter, so non-numeric text such as "12a" throws NumberFormatException.
     */
    public final String viewCount() {
        String str = this.views;
        if (str == null || str.equals("")) {
            return "0";
        }
        return CompactNumberFormatter.format(Long.parseLong(this.views)).toString();
    }

    /**
     * Takes the first run of characters after one of the listed URL markers, such as watch?v=,
     * embed/, youtu.be/ or /v/, or their percent-encoded forms, and stops at #, &, ? or a newline.
     * A url ending in watch?v=abc123&t=10 yields abc123, and no match yields an empty string. A
     * found match is also written to the log at error level.
     */
    public final String youtubeVideoId() {
        Pattern compile = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = compile.matcher(this.url);
        String str = "";
        if (matcher.find()) {
            Log.e("youtubeVideoId", "youtubeVideoId : " + matcher.group());
            return matcher.group();
        }
        return str;
    }
}
