/*
 * Hands out the ad SDK's global manager; both getters return the same TTAdSdk.getAdManager()
 * result.
 */
package unnamed

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * The ad SDK's manager, which creates the loaders the presenters use.
 */
object AdSdkManager {
    fun getInstance(): TTAdManager = TTAdSdk.getAdManager()

    fun getAdManager(): TTAdManager = getInstance()
}
