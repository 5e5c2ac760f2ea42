package standin

/**
 * Stand-in settings for the ad SDK (com.bytedance.sdk.openadsdk), a service that can't be had
 * here: whether a load succeeds, whether a shown reward video earns its reward, whether a shown
 * full-screen ad is clicked, how many times it offers to play again, and the network and eCPM its
 * ads report. A test or a run changes them (a run through the system properties ad.loads,
 * ad.rewards, ad.clicks, ad.playAgain, ad.sdkName, ad.ecpm).
 * Nothing is paid.
 */
object AdSdkStandIn {
    @JvmField var loads = System.getProperty("ad.loads") != "false"
    @JvmField var rewards = System.getProperty("ad.rewards") != "false"
    @JvmField var clicks = System.getProperty("ad.clicks") == "true"
    @JvmField var playAgain = System.getProperty("ad.playAgain")?.toIntOrNull() ?: 0
    @JvmField var sdkName = System.getProperty("ad.sdkName") ?: "pangle"
    @JvmField var ecpm = System.getProperty("ad.ecpm") ?: "0"

    /** Back to the defaults: loads, rewards, no clicks, no play-again, network "pangle", eCPM "0". */
    fun reset() {
        loads = true
        rewards = true
        clicks = false
        playAgain = 0
        sdkName = "pangle"
        ecpm = "0"
    }
}
