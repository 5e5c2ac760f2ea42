/*
 * Declares the three events of one page's ad for whatever listens.
 */
package unnamed

/** What an ad shown for a page reports: shown, closed, or finished without a close. */
interface AdCallback {
    fun onAdShow()

    fun onAdClose()

    fun onAdFinish()
}
