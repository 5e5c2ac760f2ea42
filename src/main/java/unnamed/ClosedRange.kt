package unnamed

/**
 * A range of values of type `T`.
 *
 * This range includes both its end points: [start] and [endInclusive].
 */

interface ClosedRange<T: Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T
    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T
    /**
     * Checks whether the specified [value] belongs to the range.
     */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive
    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    fun isEmpty(): Boolean = start > endInclusive
}
