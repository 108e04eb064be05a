/*
 * Bundles a new-reply count with a nested AskExpertResponse question list.
 */
package com.prisanex.ayush.network.response.doctor_unresoved

import java.io.Serializable

data class AskExpertResponseReply(val  new_replies_count:Integer
                                  ,val questions:AskExpertResponse
):Serializable
