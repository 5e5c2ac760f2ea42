package unnamed

/** What a full-screen ad tells: shown, failed, closed. Each does nothing unless overridden. */
abstract class FullScreenAdListener {
    open fun onAdShow() {}

    open fun onAdFail() {}

    open fun onAdClose() {}
}
