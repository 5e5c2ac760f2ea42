/*
 * The activity shows TestSpeedHomeFragment as its whole content and refreshes AdSwitchConfig on
 * its first creation. When it is destroyed while finishing, ExitGuard's exit runs.
 */
package com.garrilix.wifijsd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment
import unnamed.AdSwitchConfig
import unnamed.ExitGuard

/**
 * The launcher: loads the app config the server serves and shows the home screen. Its finishing
 * is the app's exit.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself, so neither the
        // refresh nor the replace is repeated.
        if (savedInstanceState == null) {
            AdSwitchConfig.refresh()
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TestSpeedHomeFragment()).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing tells a real finish from a teardown for a configuration change, which must
        // not exit.
        if (isFinishing) ExitGuard.instance().exit()
    }
}
