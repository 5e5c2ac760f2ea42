package unnamed

/**
 * What a [Provider] provides.
 */
interface ProvidedItem
