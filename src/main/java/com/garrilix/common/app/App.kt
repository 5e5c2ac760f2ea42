/*
 * Starts the app's shared services and keeps the app-wide state they read. On creation it
 * publishes itself as the static instance, then sets up MMKV under the files directory, the Room
 * database "app.db", the Retrofit client and ARouter. Login and ad-free checks go to UserManager,
 * and the ad and captcha code report their state through setters on the instance or the companion,
 * which write the same private fields. The companion accessors read the lateinit instance, so they
 * throw if used before onCreate has run.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.room.Room
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import com.zzxy.httplibrary.RetrofitClient
import unnamed.AppDatabase
import unnamed.UserManager

class App : Application() {

    val appViewModel by lazy { AppViewModel() }

    lateinit var database: AppDatabase
        private set

    /** What the ad and captcha code report of themselves: loading, on screen, type and state. */
    private var loadingAd = false
    private var showingAd = false
    private var showingReward = false
    private var typeOfAd = 0
    private var stateOfAd = 0
    private var showingCaptcha = false

    override fun onCreate() {
        super.onCreate()
        // Set before the initializers below, so the companion accessors work from here on.
        instance = this
        MMKV.initialize(filesDir.absolutePath + "/mmkv")
        // allowMainThreadQueries lets database calls run on the UI thread without Room rejecting
        // them.
        database = Room.databaseBuilder(this, AppDatabase::class.java, "app.db")
            .allowMainThreadQueries()
            .build()
        RetrofitClient.init(this)
        ARouter.init(this)
    }

    fun isLogin(): Boolean = UserManager.getInstance().isLogin

    val isLoggedIn: Boolean get() = isLogin()

    fun isAdDisabled(): Boolean = UserManager.getInstance().isAdFree

    fun shouldHideAd(): Boolean = isAdDisabled()

    fun setAdLoading(loading: Boolean) { loadingAd = loading }

    /**
     * Writes the same flag as setAdLoading, so videos and ads share one loading state.
     */
    fun setLoadingVideo(loading: Boolean) { loadingAd = loading }

    fun setAdShowing(showing: Boolean) { showingAd = showing }

    /**
     * Writes the same flag as setAdShowing and the companion's setShowing.
     */
    fun setVideoPlaying(playing: Boolean) { showingAd = playing }

    fun setRewardType(type: Int) { typeOfAd = type }

    /**
     * Same field as setRewardType and the companion's setAdType; the last call wins.
     */
    fun setAdType(type: Int) { typeOfAd = type }

    companion object {
        lateinit var instance: App
            private set
        val context: App get() = instance
        val mContext: App get() = instance
        val appContext: App get() = instance

        /** Called on the class: Context has a hidden getUserId of its own. */
        fun getUserId(): String = UserManager.getInstance().readUid()
        fun isAdFree(): Boolean = instance.isAdDisabled()
        /**
         * True when the installed build carries the debuggable flag, whatever build type produced
         * it.
         */
        fun isDebug(): Boolean = instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        fun setShowing(showing: Boolean) { instance.showingAd = showing }
        fun setRewardShowing(showing: Boolean) { instance.showingReward = showing }
        fun setAdType(type: Int) { instance.typeOfAd = type }
        fun setAdState(state: Int) { instance.stateOfAd = state }
        fun setCaptchaShowing(showing: Boolean) { instance.showingCaptcha = showing }
    }
}

/**
 * Shortcut to the app-wide view model, built lazily on first use.
 */
fun getAppViewModel(): AppViewModel = App.instance.appViewModel
