/*
 * Describes one challenge video entry through plain fields with getters and setters, and adds
 * display helpers: a vote label, a string id, compact share and view counts, and the YouTube video
 * id taken from video_url. The helpers only read fields and never write them, so their results
 * follow whatever the setters last stored.
 */
package com.prisanex.ayush.network.response.yogadaychallenge;

import android.util.Log;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.CompactNumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public class MiroViaChallengeVideoList implements Serializable {

    private String age_group;
    private String category;
    private DistrictData district;
    private Integer district_id;
    private Integer id;
    private Integer likes;
    private String name_of_participant;
    private String participant_image_url;
    private Integer shares;
    private String status;
    private String title;
    private Integer user_id;
    private String video_url;
    private Integer views;


    public final String getAge_group() {
        return this.age_group;
    }

    public final String getCategory() {
        return this.category;
    }

    public final DistrictData getDistrict() {
        return this.district;
    }

    public final Integer getDistrict_id() {
        return this.district_id;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLikes() {
        return this.likes;
    }

    public final String getName_of_participant() {
        return this.name_of_participant;
    }

    public final String getParticipant_image_url() {
        return this.participant_image_url;
    }

    public final Integer getShares() {
        return this.shares;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getUser_id() {
        return this.user_id;
    }

    public final String getVideo_url() {
        return this.video_url;
    }

    public final Integer getViews() {
        return this.views;
    }



    /**
     * Always false; no field backs it, so liked state is not kept on this object.
     */
    public final boolean isLiked() {
        return false;
    }

    /**
     * Plain concatenation: likes of 12 gives 12 votes, and a null count prints as null votes.
     */
    public final String likesCountString() {
        return this.likes + " votes";
    }

    /**
     * String.valueOf on the boxed id, so 42 becomes 42 and a null id becomes the text null.
     */
    public final String registerationId() {
        return String.valueOf(this.id);
    }

    public final void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDistrict_id(Integer district_id) {
        this.district_id = district_id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikes(Integer likes) {
        this.likes = likes;
    }

    public final void setName_of_participant(String name_of_participant) {
        this.name_of_participant = name_of_participant;
    }

    public final void setParticipant_image_url(String participant_image_url) {
        this.participant_image_url = participant_image_url;
    }

    public final void setShares(Integer shares) {
        this.shares = shares;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public final void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public final void setViews(Integer views) {
        this.views = views;
    }


    /**
     * checkNotNull throws NullPointerException when shares was never set; otherwise this returns
     * the toString of CompactNumberFormatter's result for the unboxed value.
     */
    public final String shareCount() {
        Integer shares = this.shares;
        Intrinsics.checkNotNull(shares);
        return CompactNumberFormatter.format(shares.intValue()).toString();
    }

    /**
     * Same null rule as shareCount, with the formatted value followed by the word views.
     */
    public final String viewCount() {
        Integer views = this.views;
        Intrinsics.checkNotNull(views);
        return Intrinsics.stringPlus(CompactNumberFormatter.format(views.intValue()), " views");
    }

    /**
     * The lookbehind accepts any of the listed URL prefixes, plain or percent-encoded, and the
     * match runs until #, &, ? or a newline. A URL containing watch?v=abc123&t=5 yields abc123,
     * and one containing youtu.be/xyz?si=1 yields xyz. The pattern is compiled again on every
     * call, and a null video_url makes matcher throw.
     */
    public final String youtubeVideoId() {
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(YogaConstants.YOUTUBE_REGEX)");
        Matcher matcher = pattern.matcher(this.video_url);
        Intrinsics.checkNotNullExpressionValue(matcher, "rex.matcher(video_url)");
        // Only the first match is used, and it is logged at error level before being returned.
        if (matcher.find()) {
            Log.e("youtubeVideoId", Intrinsics.stringPlus("youtubeVideoId : ", matcher.group()));
            String group = matcher.group();
            Intrinsics.checkNotNullExpressionValue(group, "matcher.group()");
            return group;
        }
        // No recognised prefix was found, so an empty string is returned rather than null.
        return "";
    }
}
