package unnamed

/**
 * The base of the holders in this package.
 */
open class BaseHolder
