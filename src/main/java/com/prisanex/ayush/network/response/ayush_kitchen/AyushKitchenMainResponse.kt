/*
 * Gson model of one page of kitchen posts, with paging fields.
 */
package com.prisanex.ayush.network.response.ayush_kitchen

data class AyushKitchenMainResponse(
    val next_page_url:String,
    val total:String,
    val data:List<AyushKitchenItem>
)
