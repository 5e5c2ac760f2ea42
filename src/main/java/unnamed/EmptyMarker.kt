/*
 * Declares a memberless open class that is private to this file.
 */
package unnamed

private open class EmptyMarker
