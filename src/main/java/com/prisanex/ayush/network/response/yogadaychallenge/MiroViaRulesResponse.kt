/*
 * Wraps optional rules data covering all three challenge categories.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaRulesResponse(
    val data: MiroViaRules?
):Serializable
