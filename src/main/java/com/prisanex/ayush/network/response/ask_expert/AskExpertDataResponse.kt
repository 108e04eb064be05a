/*
 * Holds one asked question with its intake flags, assigned doctor and the first comments and
 * discussion replies.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

/**
 * Java serialization of this record works only because both nested list element types are also
 * Serializable.
 */
data class AskExpertDataResponse(
    val id: Int,
    val user_id: Int,
    val for_someone_else: Int,
    val question: String,
    val description: String,
    val have_diagnosed_condition : Int,
    val any_medication : Int,
    val any_allergy:Int,
    val assigned_doctor_id : Int,
    val created_at: String,
    val top_comments: List<TopCommentResponse>,
    val top_discussion: List<TopDiscussionResponse>
    ) : Serializable{}
