/*
 * Describes one participation record by id and category, with an optional participant name.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

data class MiroViaCheckParticipation(
    val id:Int,
    val category:String,
    val name_of_participant:String?
)
