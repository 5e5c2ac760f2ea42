package com.garrilix.walk.home.activity

import android.app.Activity

/** Test stand-in for the larger app's screen that WithdrawHelper opens by its class name. */
class InnerSplashActivity : Activity()
