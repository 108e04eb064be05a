/*
 * Orders strings naturally; compareValues places null before any non-null value.
 */
package com.prisanex.ayush.views.telekavach

class SortComparator : Comparator<String> {
    override fun compare(app1: String?, app2: String?): Int {
        return compareValues(app1, app2)
    }
}
