/*
 * Holds one question record: its ids, text, Integer-typed flags about the asker, like, dislike and
 * comment counts, and creation time and views kept as strings.
 */
package com.prisanex.ayush.network.response.doctor_unresoved

import java.io.Serializable

/**
 * Equality and copy cover all thirteen properties, and any date or number parsing of created_at
 * and views happens outside this class.
 */
data class UnresolvedDataResponse(val id:Integer
                                  ,val  user_id:Integer
                                  ,val for_someone_else:Integer
                                  ,val  question:String
                                  ,val  description:String
                                  ,val have_diagnosed_condition:Integer
                                  ,val any_medication:Integer
                                  ,val any_allergy:Integer
                                  ,val comments_count:Integer
                                  ,val dislikes_count:Integer
                                  ,val likes_count:Integer
                                  ,val created_at:String
                                  ,val views:String
):Serializable
