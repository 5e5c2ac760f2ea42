/*
 * Builds the one-pass login page's UnifyUiConfig with only a click listener set, so every other
 * page setting keeps the builder's defaults.
 */
package unnamed

import android.content.Context
import com.netease.nis.quicklogin.helper.UnifyUiConfig

object QuickLoginUiConfig {
    /** The one-pass page's config; [onClick] gets the taps on the page's own controls. */
    fun getUiConfig(context: Context, onClick: UnifyUiConfig.ClickEventListener): UnifyUiConfig =
        UnifyUiConfig.Builder().setClickEventListener(onClick).build(context)
}
