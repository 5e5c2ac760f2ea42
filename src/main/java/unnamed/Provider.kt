/*
 * Single-method interface that supplies a ProvidedItem on demand, usable as a lambda.
 */
package unnamed

internal fun interface Provider {
    fun provide(): ProvidedItem
}
