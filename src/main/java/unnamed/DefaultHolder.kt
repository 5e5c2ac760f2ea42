/*
 * A private subclass of BaseHolder with no members of its own.
 */
package unnamed

private class DefaultHolder:BaseHolder()
