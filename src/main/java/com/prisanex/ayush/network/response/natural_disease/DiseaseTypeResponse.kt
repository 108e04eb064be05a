/*
 * Holds one page of disease entries with a next-page URL and a total kept as a string.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class DiseaseTypeResponse(
    val data: List<DiseaseDataResponse>,
    val next_page_url: String,
    val total: String,
): Serializable
