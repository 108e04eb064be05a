/*
 * Holds optional image and video references for the video, art and quiz rules. Each of the three
 * categories has one image field and one video field, and any may be null.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaRules(
    val video_rules_img:String?,
    val video_rules_video:String?,
    val art_rules_img:String?,
    val art_rules_video:String?,
    val quiz_rules_img:String?,
    val quiz_rules_video:String?
):Serializable
