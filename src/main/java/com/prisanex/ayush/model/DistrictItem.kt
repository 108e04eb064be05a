/*
 * Holds a single nullable district string as an immutable value.
 */
package com.prisanex.ayush.model

data class DistrictItem(val district: String?)
