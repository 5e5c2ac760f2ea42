/*
 * Anything exposing an operator iterator, so its instances work in for loops.
 */
package unnamed

interface TypedIterable<out K> {
    operator fun iterator(): Iterator<K>
}
