/*
 * Wraps one DiseaseDataDetailResponse in its data property, serializable as a whole.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class DiseaseDescriptionResponse (
    val data: DiseaseDataDetailResponse
): Serializable
