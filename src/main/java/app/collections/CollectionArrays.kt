package app.collections

/**
 * One zero-length array serves every empty result. Nothing can be written into it.
 */
private val EMPTY_ARRAY = arrayOf<Any?>()

/**
 * Copies the collection into a new array, growing it while the iterator yields
 * more elements than the reported size.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = iterator()
    // The reported size can be non-zero while the iterator yields nothing. That case still gives
    // an empty array.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The array grows by about half. With i = 10, the new size is (31 ushr 1) = 15.
            var newSize = (i * 3 + 1) ushr 1
            // If i * 3 + 1 overflows, newSize is not above i. Growth is then capped at
            // Int.MAX_VALUE - 2, and it fails once that cap is reached.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            @Suppress("UNCHECKED_CAST")
            result = java.util.Arrays.copyOf(result, newSize) as Array<Any?>
        } else if (!iterator.hasNext()) {
            // The iterator stopped before the reported size, so the array is trimmed to the
            // elements actually read.
            return java.util.Arrays.copyOf(result, i)
        }
    }
}

/**
 * Copies the collection into [array] when it fits, otherwise into a new array of
 * the same component type; a null marks the end when [array] has room left.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toTypedArray(array: Array<T>): Array<T> {
    val size = this.size
    if (size == 0) {
        // With no elements, a null in slot 0 marks the end for a caller who passed a non-empty
        // array.
        if (array.size > 0) array[0] = null as T
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }
    var result: Array<T> = if (size > array.size) {
        // The new array keeps the runtime component type of the array that was passed in.
        val componentType = array.javaClass.componentType
        java.lang.reflect.Array.newInstance(componentType, size) as Array<T>
    } else {
        array
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next() as T
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = java.util.Arrays.copyOf(result, newSize) as Array<T>
        } else if (!iterator.hasNext()) {
            // The caller's array had spare room, so a null after the last element marks where the
            // data ends.
            if (result === array) {
                array[i] = null as T
                return array
            }
            return java.util.Arrays.copyOf(result, i) as Array<T>
        }
    }
}
