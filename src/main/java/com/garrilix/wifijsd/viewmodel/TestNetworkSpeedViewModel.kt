/*
 * Runs the system ping command on the IO dispatcher and parses its output into packet loss,
 * minimum delay and jitter strings held in LiveData. getNetInfo reads stdout line by line; the
 * packet-loss line and the round-trip summary line each switch to the main thread before setting
 * values, so observers only see main-thread updates. Loss keeps its percent sign, while delay and
 * jitter are rounded whole milliseconds.
 */
package com.garrilix.wifijsd.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TestNetworkSpeedViewModel : BaseViewModel() {

    private var minDelay = MutableLiveData<String>()
    private var jitter = MutableLiveData<String>()
    private var packetLoss = MutableLiveData<String>()
    fun getMinDelay() = minDelay
    fun getPacketLoss() = packetLoss
    fun getJitter() = jitter
    /**
     * Each call starts its own process and coroutine, so calls that overlap both write into the
     * same LiveData.
     */
    fun getNetInfo(times: Int, host: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val proc = Runtime.getRuntime().exec("ping -c $times $host")
            val reader = BufferedReader(InputStreamReader(proc.inputStream))
            var str = reader.readLine()
            // readLine returns null once ping closes its output, which ends the loop.
            while (str != null) {
                Log.e("pingtrace","str:$str")
                if (str.contains("packet loss")) {
                    val start = str.indexOf("packet loss")
                    if (start >= 3) {
                        // Takes the word before "packet loss", e.g. "0% " from "3 received, 0%
                        // packet loss" or "100% " from "0 received, +3 errors, 100% packet loss".
                        val newStr = str.substring(str.lastIndexOf(' ', start - 2) + 1, start)
                        // LiveData.value may only be set on the main thread, hence the context
                        // switch for each update.
                        withContext(Dispatchers.Main) {
                            getPacketLoss().value = newStr //包掉率
                        }
                    }
                }
                if (str.contains("avg")) {
                    // The values after "= " are already in milliseconds. Example: "rtt
                    // min/avg/max/mdev = 1.234/2.345/3.456/0.567 ms" yields
                    // "1.234/2.345/3.456/0.567".
                    //截取最小延时与平均数
                    str = str.substringAfter("= ").substringBefore(" ")
                    val valArr = str.split("/")
                    // Index 0 is min and index 2 is max in ping's min/avg/max/mdev order.
                    val minDelay = valArr[0].toFloatOrNull()
                    val maxDelay = valArr[2].toFloatOrNull()
                    // Jitter is max minus min, rounded: 3.456 - 1.234 = 2.222 gives 2.
                    val doudongDelay = maxDelay?.let { maxDelay ->
                        val diff = maxDelay - minDelay!!
                        diff.roundToInt()
                    }
                    withContext(Dispatchers.Main) {
                        // Rounds to the nearest millisecond, so 1.234 becomes "1".
                        getMinDelay().value = "${minDelay?.roundToInt()}" //最少延时
                        getJitter().value = "$doudongDelay" //抖动
                    }
                }
                // Advances after both checks, so one line can feed both the loss and the delay
                // parsing.
                str = reader.readLine()
            }
            // Ends the process and closes its streams.
            proc.destroy()

        }
    }
}
