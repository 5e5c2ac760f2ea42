/*
 * Declares the three events an interstitial ad reports to its listener.
 */
package unnamed

/** What an interstitial ad tells: clicked, shown, closed. */
interface AdListener {
    fun onAdClick()

    fun onAdShow()

    fun onAdClose()
}
