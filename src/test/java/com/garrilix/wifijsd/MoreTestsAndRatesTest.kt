/*
 * Tests the "more tests" list screen and the rate screen against Backend, which serves JSON or
 * error files from the temporary folder. host is lazy and touches backend first, so screens start
 * only after BackendStandIn serves that folder. binding() reads the data binding of the screen's
 * single fragment. waitFor and pass drive the main looper while answers arrive from other threads.
 */
package com.garrilix.wifijsd

import android.os.SystemClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.wifijsd.databinding.FragmentTestSpeedMoreBinding
import com.garrilix.wifijsd.databinding.FragmentTestSpeedRateBinding
import com.garrilix.wifijsd.ui.fragment.TestSpeedMoreFragment
import com.garrilix.wifijsd.ui.fragment.TestSpeedRateFragment
import com.garrilix.wifijsd.viewmodel.TestSpeedRateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.opened
import testing.pass
import testing.settle
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MoreTestsAndRatesTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend by lazy { Backend(folder) }

    /**
     * Reading backend here only forces its init to run before the activity is built.
     */
    private val host by lazy {
        backend
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * single() fails if the screen holds more than one fragment. The cast requires that fragment
     * to be a BaseDbFragment.
     */
    private inline fun <reified B> FragmentActivity.binding(): B =
        (supportFragmentManager.fragments.single() as com.garrilix.mvvm.base.BaseDbFragment<*, *>).mDatabind as B

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun moreTestsListGroupsOrTheServersErrorAndOpenTheRatePage() {
        // The first request fails with this message. Tapping the error view retries, and by then
        // the folder holds an answer.
        backend.fail("Users/info", "服务繁忙")
        BaseReplaceFragmentActivity.start(TestSpeedMoreFragment(), host)
        val more = opened(host).binding<FragmentTestSpeedMoreBinding>()
        // The view is looked up again on each call, since the error view does not exist until the
        // failure arrives.
        val error = { more.stateLayout.findViewById<TextView>(R.id.tv_error_msg) }
        waitFor { error()?.isShown == true }
        assertEquals("服务繁忙", error()!!.text)

        backend.answer("Users/info", """{"list":[{"id":"7","name":"游戏测速","desc":"延迟","list":[{"id":"1","img":""},{"id":"2","img":""}]}]}""")
        error()!!.performClick()
        waitFor { more.recyclerView.isShown && more.recyclerView.adapter!!.itemCount == 1 }
        // pass(0) runs due layout work so that row() can find the laid-out rows.
        pass(0)
        val group = more.recyclerView.row(0)
        assertEquals("游戏测速", group.findViewById<TextView>(R.id.second_text_view).text)
        assertEquals(2, group.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        group.performClick()
        // Tapping the group starts a screen whose "arguments" bundle carries the group's id, "7",
        // under "Type".
        assertEquals("7", shadowOf(more.root.context as FragmentActivity).nextStartedActivity.getBundleExtra("arguments")!!.getString("Type"))
    }

    @Test
    fun moreTestsRowsAllGetTheSameInsets() {
        backend.answer("Users/info", """{"list":[{"id":"1","name":"a","list":[]},{"id":"2","name":"b","list":[]},{"id":"3","name":"c","list":[]}]}""")
        BaseReplaceFragmentActivity.start(TestSpeedMoreFragment(), host)
        val more = opened(host).binding<FragmentTestSpeedMoreBinding>()
        waitFor { more.recyclerView.isShown && more.recyclerView.adapter!!.itemCount == 3 }
        pass(0)
        // The left and right edges of all three rows collapse to one distinct pair only if every
        // row has the same horizontal insets.
        assertEquals(1, (0..2).map { more.recyclerView.row(it).run { left to right } }.distinct().size)
    }

    @Test
    fun rateAnswerToAnEarlierRequestThatComesAfterANewerOneIsDropped() {
        backend.answer("Users/infoByType", """{"list":[{"name":"应用","img":"","sdname":"极差","sd":300}]}""")
        val rates = TestSpeedRateViewModel()
        val lists = mutableListOf<Any?>()
        // observeForever needs no lifecycle owner, so the view model can run without a screen.
        rates.getRateList().observeForever { lists.add(it) }
        // The second request starts before the first one's answer comes.
        rates.request("2")
        rates.request("3")
        // Waits for the first delivered list. settle then lets any later answer arrive, and
        // pass(5000) moves past the 5 s wait. A single list means only one of the two answers
        // reached the observer.
        waitFor { pass(1000); lists.isNotEmpty() }
        settle()
        pass(5000)
        assertEquals(1, lists.size)
    }

    @Test
    fun ratePageAnimatesFiveSecondsThenShowsRowsAndRefreshes() {
        backend.answer("Users/infoByType", """{"list":[{"name":"应用","img":"","sdname":"极差","sd":300}]}""")
        // The list waits 5 s from the request: real time until the answer, then main-thread time.
        val start = System.currentTimeMillis() + SystemClock.uptimeMillis()
        TestSpeedRateFragment.start("2", host)
        val rate = opened(host).binding<FragmentTestSpeedRateBinding>()
        assertEquals("视频测速", rate.titleBar.title)
        // On open, the radar animates and the refresh layout shows.
        assertTrue(rate.radarView.anim != null && rate.layoutRefresh.isShown)
        waitFor { pass(100); rate.layoutList.isShown }
        assertTrue(System.currentTimeMillis() + SystemClock.uptimeMillis() - start >= 5000)
        assertNull(rate.radarView.anim)
        // Once the list shows, the title bar's right view becomes the refresh button, and tapping
        // it restarts the animation.
        assertEquals("刷新", rate.titleBar.rightView.text)
        val row = rate.rlvList.row(0)
        // The sd value 300 from the answer shows as "300ms", and sdname becomes the status text
        // with a background.
        assertEquals("300ms", row.findViewById<TextView>(R.id.tv_app_speed).text)
        val status = row.findViewById<TextView>(R.id.tv_status)
        assertEquals("极差", status.text)
        assertNotNull(status.background)

        rate.titleBar.rightView.performClick()
        assertTrue(rate.layoutRefresh.isShown && rate.radarView.anim!!.isStarted)
    }
}
