/*
 * Opens any fragment in its own activity. start records the fragment's class name and arguments in
 * an intent. onCreate then builds a fresh instance from that name, sets the arguments and places
 * it in the content view. Only the class and the bundle cross over, never the fragment instance
 * passed to start, so state held in its fields is lost. getExitEvent lets others observe when this
 * activity finishes.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Hosts one fragment, named with its arguments in the intent. Finishing posts the exit event.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    private val exitEvent = MutableLiveData<Boolean>()

    fun getExitEvent(): LiveData<Boolean> = exitEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change or process restore, the fragment manager restores the
        // fragment itself, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun finish() {
        // Setting value must happen on the main thread, and observers see true before the activity
        // finishes.
        exitEvent.value = true
        super.finish()
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGUMENTS = "arguments"

        fun start(fragment: Fragment, activity: Activity?, bundle: Bundle? = null) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(
                Intent(activity, BaseReplaceFragmentActivity::class.java)
                    .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                    .putExtra(EXTRA_ARGUMENTS, bundle ?: fragment.arguments)
            )
        }

        fun startFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)
    }
}
