package com.garrilix.wifijsd.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.garrilix.wifijsd.bean.ToolTestRateBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.UidRequestHelper

class TestSpeedRateViewModel : BaseViewModel() {
    private val repository by lazy { UidRequestHelper() }
    private val rateList = MutableLiveData<List<ToolTestRateBean.TestRateItem>>()
    /**
     * Main looper, so the delayed .value assignment runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastRequestTime = 0L  // 记录上次请求开始的时间
    private var requestCount = 0  // counts the requests, so that an answer knows if it is the latest

    fun getRateList() = rateList
    fun getHandler() = handler
    fun getLastRequestTime() = lastRequestTime

    fun request(type: String) {
        // Drops a pending post from an earlier request; an earlier request's response that comes
        // later is dropped below, so only the latest response is delivered.
        handler.removeCallbacksAndMessages(null)
        lastRequestTime = System.currentTimeMillis()
        val request = ++requestCount

        // Example: a response after 1200 ms waits 3800 ms more; one after 6000 ms posts at once.
        // Errors post nothing.
        repository.requestUserInfoByType(type, ResultCallback<ToolTestRateBean>(
            success = {
                val elapsed = System.currentTimeMillis() - getLastRequestTime()

                // 确保从请求开始起，至少等待5秒
                val delayMs = if (elapsed < 5000L) 5000 - elapsed else 0L

                getHandler().postDelayed({
                    if (request == requestCount) getRateList().value = it?.list
                }, delayMs)
            },
            error = {
            }
        ))
    }
}
