/*
 * An interface with default methods, so an implementer can leave both empty.
 */
package unnamed

/** What a feed ad tells: shown in its container, or failed. Each does nothing unless overridden. */
interface NativeAdListener {
    fun onAdShow() {}

    fun onAdFail() {}
}
