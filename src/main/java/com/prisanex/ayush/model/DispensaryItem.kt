/*
 * Describes one dispensary record, where the id and every text field may be null.
 */
package com.prisanex.ayush.model

data class DispensaryItem(
    val id: Int?,
    val stream: String?,
    val dispensary_name: String?,
    val address: String?,
    val block: String?,
    val district: String?,
    val pincode: String?,
    )
