/*
 * Fills the screen with a WebView built in code and loads the web_url extra, or an empty string
 * when that extra is missing.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page of the extra web_url.
 */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("web_url") ?: "") })
    }
}
