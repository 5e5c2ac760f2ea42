package com.garrilix.wifijsd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment
import unnamed.ExitGuard

/**
 * The launcher: the home screen. Its finishing is the app's exit.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TestSpeedHomeFragment()).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) ExitGuard.instance().exit()
    }
}
