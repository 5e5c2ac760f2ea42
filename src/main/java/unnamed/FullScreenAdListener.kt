/*
 * An abstract class with no-op hooks, so a subclass overrides only the events it needs.
 */
package unnamed

/** What a full-screen ad tells: shown, clicked, failed, closed. Each does nothing unless overridden. */
abstract class FullScreenAdListener {
    open fun onAdShow() {}

    open fun onAdClick() {}

    open fun onAdFail() {}

    open fun onAdClose() {}
}
