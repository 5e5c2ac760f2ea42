/*
 * Runs a network speed test screen: it pings the gateway through the system ping command, then
 * drives a speed tester whose stage and result callbacks feed a staged gauge animation, and
 * finally shows a report. The field phase moves from 0 (ping) to 1 (download) to 2 (upload); the
 * stage listener and each finished animation advance it, and animateToSpeed branches on it to
 * chain the upload animation and then the report. unitIndex is read once from MmkvStore and picks
 * Mbps or Kbps for the displayed figures, with Kbps values scaled by 1000. Background results
 * reach the views through the UI thread and are dropped once the fragment or its view is gone, and
 * the exit event tears down listeners, pending posts and the animator.
 */
package com.garrilix.wifijsd.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.garrilix.common.event.PingResultEvent
import com.garrilix.common.net.netevent.NetEventManager
import com.garrilix.common.net.netevent.NetType
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.NetworkUtils.NetworkType
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.wifijsd.R
import com.garrilix.wifijsd.databinding.FragmentTestSpeedDetailBinding
import com.tools.speedlib.SpeedTester
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.ExitGuard
import unnamed.MmkvStore
import unnamed.Logger
import unnamed.NetHelper
import unnamed.NumberUtil
import unnamed.PhaseListener
import unnamed.SpeedFormatter
import unnamed.SpeedResultListener
import unnamed.StatusBarHelper
import unnamed.TaskRunnable
import unnamed.UiHandler
import unnamed.ViewHeightUtil
import unnamed.WifiHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class TestSpeedDetailFragment : BaseDbFragment<BaseViewModel, FragmentTestSpeedDetailBinding>(), PhaseListener {

    /*** 0 ping delay 1 download 2 upload*/
    private var phase = 0

    /**
     * The running gauge animation; each animateToSpeed call replaces it, and the exit handler
     * cancels and clears it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Gateway chosen by restartTest, the WiFi gateway on WiFi and the general gateway otherwise,
     * used as the ping target.
     */
    private var pingHost: String? = null

    /*** 0 Mbps 1 Kbps*/
    private var unitIndex = 0

    /**
     * Number part of the download speed from SpeedFormatter, parsed with toFloat in animateToSpeed
     * and showReport, so it must hold a number by the time those run.
     */
    private var downloadSpeed: String = ""

    /**
     * Unit part from SpeedFormatter; showReport compares it with KB/S to choose the broadband
     * formula.
     */
    private var downloadUnit: String = ""

    /**
     * Number part of the formatted peak speed, shown as the upload result.
     */
    private var uploadSpeed: String = ""

    /**
     * Gives two decimals, e.g. 0.256 becomes 0.26 under the default rounding mode.
     */
    private val decimalFormat = DecimalFormat("0.00")

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd\nHH:mm")

    /**
     * Checked before the report is shown after the upload animation, and exposed through
     * isFinished.
     */
    private var finished: Boolean = false

    /**
     * Built from speedTestConfig in startSpeedTest; on exit its handler's pending messages are
     * cleared and the reference is dropped.
     */
    private var speedTester: SpeedTester? = null

    /**
     * Created in initView with this fragment as listener and released on exit.
     */
    private var netHelper: NetHelper? = null

    private var speedTestConfig: SpeedTester.Config? = null

    /**
     * Runs the system ping with count probes on a new thread and reads its output line by line:
     * the loss line updates both loss labels, and the round-trip summary line updates the jitter
     * and delay labels and posts a PingResultEvent. The loss text keeps its initial value if the
     * summary line arrives before any loss line.
     */
    fun startPing(count: Int, host: String) {
        Thread {
            val process = Runtime.getRuntime().exec("ping -c $count $host")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var diubao = ""
            while (true) {
                val line = reader.readLine() ?: break
                Log.e("zhangsan","str:"+line)
                    if (line.contains("packet loss")) {
                        val i = line.indexOf("packet loss")
                        if (i >= 3) {
                            // the loss value is the last word before "packet loss", e.g. "25%"
                            val s = line.substring(0, i).trim().substringAfterLast(' ')
                            diubao = s.trim()
                            activity?.runOnUiThread {
                                if(view!=null) {
                                    mDatabind.diubaoTv.text = "丢包率:$diubao"
                                    mDatabind.resultDiubaoTv.text = "丢包率:$diubao"
                                }
                            }
                        }
                    }
                    if (line.contains("avg")) {
                        // The values are the word after "= ", e.g. "1.234/2.345/3.456/0.567" in
                        // milliseconds, and the split gives min at index 0 and max at index 2.
                        val split = line.substringAfter("= ").substringBefore(" ").split("/")
                        val minDelay = split[0].toFloatOrNull()
                        val maxDelay = split[2].toFloatOrNull()
                        activity?.runOnUiThread {
                            // Example: min 1.234 and max 3.456 give a jitter of 2.222 before
                            // NumberUtil.toInt, while the delay comes from min alone.
                            val delay = minDelay?.let { NumberUtil.toInt(it) }
                            if (view != null) {
                                // Jitter is shown as max minus min of the round-trip values.
                                mDatabind.doudongTv.text = "抖动:${maxDelay?.let { NumberUtil.toInt(it - minDelay!!) }}MS"
                                mDatabind.resultDoudongTv.text = "抖动:${maxDelay?.let { NumberUtil.toInt(it - minDelay!!) }}MS"

                                mDatabind.delayNumTv.text = "延迟:$delay MS"
                                mDatabind.resultDelayNumTv.text = "延迟:$delay MS"
                            }
                            val jitter = maxDelay?.let { NumberUtil.toInt(it - minDelay!!) }
                            // Posted outside the view check, so subscribers get the result whether
                            // or not the view still exists.
                            EventBus.getDefault().post(PingResultEvent(delay!!, jitter!!, diubao))
                    }
                }
            }
            // Ends the process and closes its streams.
            process.destroy()
        }.start()
    }


    /**
     * Registered with ExitGuard in startSpeedTest and removed on exit; stops the current tester if
     * one exists.
     */
    private var stopRunnable = Runnable { speedTester?.stop() }

    /**
     * PhaseListener callback; phase is left unchanged here.
     */
    override fun onPhaseChanged(phase: Int) {

    }

    /**
     * Animates the gauge from 0 to the given speed and, on the frame where the animated value
     * equals the end value, finishes the current phase: phase 1 shows the download figure and
     * posts the upload animation after 5 seconds, phase 2 shows the upload figure and posts the
     * report after 1 second, then phase is incremented. A result of 0 starts no animation, so
     * phase does not advance and the chain stops there.
     */
    private fun animateToSpeed(result: Float) {
        Log.e("zhangsan", "startValueAnimator-value:$result")
        if (result == 0f) {
            return
        }
        var value = result
        // With unitIndex 0, a result of 100 or more is divided by 1000, e.g. 250 becomes 0.25;
        // with Kbps the value stays as given.
        if (unitIndex == 0 && result >= 100){
            //如果有结果大于100 并且是kbps 就将该值转换为 mbps
            value /= 1000
        }

        animator =
            ValueAnimator.ofFloat(
                0f,
                if (unitIndex == 0 && result >= 100)
                    value
                else
                    result
            )

        // The download animation runs one second, the upload and any other phase two.
        animator?.duration = if (phase == 1) 1000 else 2000
        Log.e("zhangsan", "result:$result")
        if (view != null) {
            animator?.addUpdateListener { animation: ValueAnimator ->
                val animatedValue = animation.animatedValue as Float
                Log.e("zhangsan", "animatedValue:$animatedValue")
                // The end test compares against the animator's end value: value when the division
                // was done, result otherwise, and for Kbps the two are equal.
                if (result < 100 && animatedValue == result || result >= 100 && animatedValue == value) {
                    if (isDestroyedOrDetached()) {
                        return@addUpdateListener
                    }
                    if (phase == 1) {
                        // Example with unitIndex 0: downloadSpeed 250 shows as 0.25MB/S and 12.5
                        // shows unchanged as 12.5MB/S; this check is above 100, while the
                        // animation divides at 100 or more.
                        val formatDownloadSpeed = if (unitIndex == 0 && downloadSpeed.toFloat() > 100)
                            decimalFormat.format(downloadSpeed.toFloat() / 1000)
                        else
                            downloadSpeed
                        mDatabind.downloadSpeedNumTv.text =
                            "${if (unitIndex != 0) NumberUtil.toInt(downloadSpeed.toFloat() * 1000) else formatDownloadSpeed}${if (unitIndex == 0) "MB/S" else "KB/S"}"
                        //开始上传
                        UiHandler.postDelayed(object : TaskRunnable(){
                            override fun run() {
                                Log.e("zhangsan","resultUploadSpeed666:$uploadSpeed")
                                // The upload target is converted like the download one: the raw
                                // number for Mbps, times 1000 for Kbps.
                                val value = if (unitIndex == 0)
                                    (uploadSpeed.toFloatOrNull() ?: 0f)
                                else
                                    ((uploadSpeed.toFloatOrNull()
                                        ?: 0f) * 1000)
                                startAnimation(this@TestSpeedDetailFragment,value)
                            }
                        }, 5000)
                        // The label changes at once, while the upload animation only starts after
                        // the 5 second delay.
                        mDatabind.testTypeTv.text = "正在检查上传速度…"
                    }

                    if (phase == 2) {
                        Log.e("zhangsan","selectUnit-000:$unitIndex")
                        Log.e("zhangsan","resultUploadSpeed.toFloat()-000:${uploadSpeed.toFloat()}")
                        val formatUploadSpeed = if (unitIndex == 0 && uploadSpeed.toFloat() > 100)
                            decimalFormat.format(uploadSpeed.toFloat() / 1000)
                        else uploadSpeed
                        mDatabind.uploadSpeedNumTv.text =
                            "${if (unitIndex != 0) NumberUtil.toInt(uploadSpeed.toFloat() * 1000) else formatUploadSpeed}${if (unitIndex != 0) "KB/S" else "MB/S"}"
                        // The report waits one second after the upload figure and is skipped if
                        // the fragment is gone or finished is set.
                        UiHandler.postDelayed(object : TaskRunnable() {
                            override fun run() {
                                if (!isDestroyedOrDetached()) {
                                    if (!finished) {
                                        showReport()
                                    }
                                }
                            }

                        }, 1000)
                    }

                    // Runs once per completed animation, so phase 1 becomes 2 before the upload
                    // animation starts, and phase 2 becomes 3 after it.
                    phase++
                }

                if (isDestroyedOrDetached()) {
                    return@addUpdateListener
                }

                // Each frame moves the ruler and prints the current value, two decimals for Mbps
                // and an integer for Kbps.
                mDatabind.rulerView.setRealTimeValue(animatedValue)
                mDatabind.typeNumTv.text =
                    if (unitIndex == 0) decimalFormat.format(animatedValue) else NumberUtil.toInt(animatedValue).toString()
            }
        }
        animator?.start()
    }

    /**
     * Builds a SpeedTester config with a stage listener, a result listener, 6 threads and a
     * timeout of 2000, keeps the built tester and registers stopRunnable with ExitGuard. The stage
     * listener moves phase from 0 to 1 on the UI handler; onFinished stores the download and peak
     * figures and posts the download animation after 2 seconds, which then chains the upload
     * animation.
     */
    private fun startSpeedTest() {
        speedTestConfig = SpeedTester.Config()
        speedTestConfig?.setStageListener {
            UiHandler.post(object : TaskRunnable() {
                override fun run() {
                    if (isDestroyedOrDetached()) {
                        return
                    }
                    phase++
                    if (view != null) {
                        mDatabind.testTypeTv.text = "正在检查下载速度…"
                    }
                }
            })
        }
        speedTestConfig?.setResultListener(object : SpeedResultListener {

            override fun onProgress(peakSpeed: Long, realTimeSpeed: Long) {}

            // realSpeed becomes the download figure and peekSpeed the upload figure;
            // SpeedFormatter's result holds the number at index 0 and the unit at index 1.
            override fun onFinished(realSpeed: Long, peekSpeed: Long) {
                val downResult = SpeedFormatter.format(realSpeed)
                Log.e("zhangsan", "finishSpeed:${downResult[0]}")
                Logger.d(
                    TAG,
                    "real_download_speed=$realSpeed downResult=" + downResult[0] + " downResultUnit=" + downResult[1]
                )

                downloadSpeed = downResult[0]
                downloadUnit = downResult[1]
                // The fields are stored before this check, so they hold the result even when no
                // animation follows.
                if (isDestroyedOrDetached()) {
                    return
                }
                UiHandler.postDelayed(object : TaskRunnable() {
                    override fun run() {
                        startAnimation(
                            this@TestSpeedDetailFragment,
                            if (unitIndex == 0)
                                (downResult[0].toFloatOrNull() ?: 0f)
                            else
                                ((downResult[0].toFloatOrNull()
                                    ?: 0f) * 1000)
                        )
                    }
                }, 2000)

                // Set now, before the delayed download and upload animations read uploadSpeed.
                val uploadResult = SpeedFormatter.format(peekSpeed)
                uploadSpeed = uploadResult[0]
                setUploadUnit(uploadResult[1])

            }

        })
        speedTestConfig?.setThreadNum(6)
        speedTestConfig?.setTimeout(2000)
        speedTester = speedTestConfig?.build()

        ExitGuard.instance().addCallback(stopRunnable)
    }


    /**
     * Resets phase to 0 and the labels and gauge to placeholders, picks the gateway for the
     * current network, then starts a three-probe ping and a new speed test; the test-again button
     * reuses it.
     */
    private fun restartTest() {
        if (isDestroyedOrDetached()) {
            return
        }
        phase = 0
        if (view != null) {
            mDatabind.testTypeTv.text = "正在检查网络延迟…"
            mDatabind.testingLayout.visibility = View.VISIBLE
            mDatabind.resultLayout.visibility = View.GONE

            mDatabind.rulerView.setRealTimeValue(0f)
            mDatabind.doudongTv.text = "抖动:- -"
            mDatabind.diubaoTv.text = "丢包率:- -"
            mDatabind.delayNumTv.text = "延迟:- -"

            mDatabind.downloadSpeedNumTv.text = "- -"
            mDatabind.uploadSpeedNumTv.text = "- -"

            mDatabind.typeNumTv.text = "0"

            mDatabind.titleTv.text = "网络测速"
        }

        pingHost = if ((NetworkUtils.getNetType() == NetType.WIFI)) {
            NetworkUtils.getWifiGateway()
        } else {
            NetworkUtils.getGateway()
        }

        startPing(3, pingHost!!)
        startSpeedTest()
    }

    @SuppressLint("SetTextI18n")
    private fun showReport() {
        dateFormat.format(System.currentTimeMillis())
        if (view != null) {
            mDatabind.testingLayout.visibility = View.GONE
            mDatabind.resultLayout.visibility = View.VISIBLE
            mDatabind.backIv.visibility = View.VISIBLE
            mDatabind.titleTv.text = "测速报告"

            mDatabind.speedNumTv.text =
                ((if (unitIndex == 0) downloadSpeed else NumberUtil.toInt(downloadSpeed.toFloat() * 1000)).toString()
                        + if (unitIndex == 0) "Mbps" else "Kbps")
            val speed = downloadSpeed.toFloatOrNull() ?: 0f
            val formatResult: String
            if (TextUtils.equals(downloadUnit, "KB/S")) {
                // Integer division after the multiplication: a KB/S figure under 125 gives 0. For
                // example, 500 gives 500 * 8 / 1000 = 4.
                val w = if (NumberUtil.toInt(speed) * 8 / 1000 > 0)
                    NumberUtil.toInt(speed) * 8 / 1000
                else 0
                formatResult = getString(R.string.network_speed_broad_band_result, w)
                mDatabind.calculateResultTv.text = Html.fromHtml(formatResult, Html.FROM_HTML_MODE_LEGACY)
            } else {
                val w = if (NumberUtil.toInt(speed) * 8 > 0)
                    NumberUtil.toInt(speed) * 8
                else 0
                formatResult = getString(R.string.network_speed_broad_band_result, w)
                mDatabind.calculateResultTv.text =
                    Html.fromHtml(formatResult, Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateNetworkName() {
        val networkType: NetworkType = NetworkUtils.getNetworkType()
        // Both lookups run before the lifecycle check, so they happen even when the result is
        // discarded.
        val wifiSsid: String = WifiHelper.getWifiSSID()
        if (isDestroyedOrDetached()) {
            return
        }
        if (view != null) {
            if (networkType === NetworkType.NETWORK_NO) {
                mDatabind.tvNetworkName.text = "当前网络"
            } else if (networkType === NetworkType.NETWORK_WIFI) {
                if (TextUtils.isEmpty(wifiSsid)) {
                    mDatabind.tvNetworkName.text = "未知WiFi网络"
                } else {
                    mDatabind.tvNetworkName.text = wifiSsid
                }
            } else {
                mDatabind.tvNetworkName.text = "当前网络"
            }
        }
    }


    /**
     * Registers for network events, makes the status bar translucent and sizes the top view to the
     * status bar height, loads the unit and sets the ruler maximum to 20 for Mbps or 20000 for
     * Kbps, then starts the test at once.
     */
    override fun initView(savedInstanceState: Bundle?) {

        NetEventManager.getInstance().register(this)
        activity?.let {
            StatusBarHelper.setTranslucent(it)
            StatusBarHelper.setLightStatusBar(it)
            ViewHeightUtil.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(it))
        }
        netHelper = NetHelper(mActivity, this)

        updateNetworkName()

        mDatabind.rulerView.setRealTimeValue(0f)

        unitIndex = MmkvStore.getInt("select_unit")

        mDatabind.netUnitTv.text = if (unitIndex == 0) "Mbps" else "Kbps"

        mDatabind.rulerView.setMaxValue(if (unitIndex == 0) 20 else 20000)

        restartTest()


        mDatabind.backIv.setOnClickListener {
            activity?.finish()
        }

        mDatabind.testAgainTv.setOnClickListener {
            // Clicks rejected by ClickUtils.isValidClick are ignored, so rapid repeated taps do
            // not restart the test each time.
            if (!ClickUtils.isValidClick()) return@setOnClickListener
            restartTest()
        }

        (activity as BaseReplaceFragmentActivity).getExitEvent().observe(this.requireActivity(),{
            Log.e("zhangsan","界面结束....")
            // Undoes the setup on exit: removes stopRunnable, clears pending tester messages and
            // UiHandler posts, cancels the animator and detaches both listeners, so no queued
            // callback runs against this screen afterwards.
            ExitGuard.instance().removeCallback(stopRunnable)
            speedTester?.handler?.removeCallbacksAndMessages(null)
            animator?.cancel()
            animator = null
            speedTestConfig?.setStageListener(null)
            speedTestConfig?.setResultListener(null)
            UiHandler.removeAll()
            netHelper?.release()
            NetEventManager.getInstance().unregister(this)
            speedTester = null
        })
    }

    /**
     * These accessors let code holding this fragment read or set the test state that
     * animateToSpeed and showReport use.
     */
    fun setUploadSpeed(value: String) {
        uploadSpeed = value
    }

    // the upload unit is not kept
    fun setUploadUnit(uploadUnit: String) {
    }

    fun getUnitIndex() = unitIndex

    fun getUploadSpeed() = uploadSpeed

    fun isFinished() = finished

    fun getPhase() = phase

    /**
     * Changes which branch the next finished animation takes in animateToSpeed.
     */
    fun setPhase(p:Int){
        phase = p
    }

    fun setDownloadSpeed(value: String) {
        downloadSpeed = value
    }

    fun setDownloadUnit(unit: String) {
        downloadUnit = unit
    }


    /**
     * Static entry points that forward to the private animateToSpeed and showReport, used by the
     * delayed runnables and open to other callers.
     */
    companion object {

        @JvmStatic
        val TAG = TestSpeedDetailFragment::class.java.simpleName

        @JvmStatic
        fun startAnimation(fragment: TestSpeedDetailFragment,value: Float){
            fragment.animateToSpeed(value)
        }

        @JvmStatic
        fun onUploadFinished(fragment: TestSpeedDetailFragment) {
            fragment.showReport()
        }
    }
}
