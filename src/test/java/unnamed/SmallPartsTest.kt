/*
 * Pins the behaviour of several small helpers: range equality and hashing, header item types, view
 * height and fade-in, item providers, the coroutine runners and the beans' JSON names. The
 * file-level suppression lets the test call members that are not visible from here, such as
 * ScopeCoroutine.runScoped. Each test stands alone, and the Robolectric runner supplies the
 * application context that the view tests build on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.jxll.ToolHistoryItemBean
import com.garrilix.common.bean.PersonalTest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {

    @Test
    fun longRangeEqualityHashAndContains() {
        assertEquals(LongRange(5, 1), LongRange(9, 2))
        // An empty range (first above last) hashes to -1, and all empty ranges are equal, as the
        // previous line shows with LongRange(5, 1) and LongRange(9, 2).
        assertEquals(-1, LongRange(5, 1).hashCode())
        // A non-empty range hashes as 31 times the folded first plus the folded last, here 31 * 1
        // + 2 = 33.
        assertEquals(33, LongRange(1, 2).hashCode())
        assertNotEquals(LongRange(1, 2), LongRange(1, 3))
        val range: ClosedRange<Long> = LongRange(3, 7)
        assertTrue(7L in range)
        assertFalse(8L in range)
        assertEquals("3..7", range.toString())
    }

    @Test
    fun headerItemTypeFollowsIsHeader() {
        val header = object : HeaderItem { override fun isHeader() = true }
        val row = object : HeaderItem { override fun isHeader() = false }
        // Neither object overrides getItemType, so these are its defaults: -99 for a header and
        // -100 otherwise.
        assertEquals(-99, header.getItemType())
        assertEquals(-100, row.getItemType())
    }

    @Test
    fun viewHeightAndFadeInActOnARealView() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = FrameLayout.LayoutParams(10, 10)
        // A bare View has no layout params, so the test gives it some for setHeight to change.
        ViewHeightUtil.setHeight(view, 42)
        assertEquals(42, view.layoutParams.height)

        val animator = FadeInAnimator(0.25f).createAnimators(view).single()
        // FadeInAnimator yields exactly one animator, lasting 300 ms, and end() jumps straight to
        // its last value, so the alpha reads as fully opaque.
        assertEquals(300L, animator.duration)
        animator.start()
        animator.end()
        assertEquals(1f, view.alpha)
    }

    @Test
    fun itemProviderInflatesItsLayoutAndKeepsClickIds() {
        val provider = object : BaseItemProvider<String>() {
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun convert(helper: BaseViewHolder, item: String?) {}
        }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // onCreateViewHolder inflates getLayoutId into the holder, and text1 is a view inside
        // simple_list_item_1.
        val holder = provider.onCreateViewHolder(parent, 0)
        assertTrue(holder.itemView.findViewById<View>(android.R.id.text1) != null)
        provider.getChildClickViewIds().add(7)
        // getChildClickViewIds hands back a list that keeps what is added to it, while the
        // long-click ids start empty.
        assertEquals(listOf(7), provider.getChildClickViewIds())
        assertTrue(provider.getChildLongClickViewIds().isEmpty())
    }

    @Test
    fun runScopedReturnsTheBlocksValueOrRethrows() {
        runBlocking {
            // runScoped calls the block on 6 and returns 6 * 7 = 42 directly, so the lambda hands
            // back that value instead of suspending.
            val value = suspendCoroutineUninterceptedOrReturn<Int> { ScopeCoroutine(it.context, it).runScoped(6) { this * 7 } }
            assertEquals(42, value)
            val failure = runCatching {
                suspendCoroutineUninterceptedOrReturn<Int> {
                    // The thrown exception leaves runScoped and surfaces where runCatching catches
                    // it, with this as its message.
                    ScopeCoroutine(it.context, it).runScoped("bad") { throw IllegalStateException(this) }
                }
            }.exceptionOrNull()
            assertEquals("bad", failure?.message)
        }
    }

    @Test
    fun coroutineRunnersResumeTheCompletion() {
        var got: Result<Int>? = null
        val completion = Continuation<Int>(EmptyCoroutineContext) { got = it }
        // The suspend lambda runs in the calling thread, so completion already holds a success of
        // 42 when the call returns.
        suspend { 6 * 7 }.startCoroutineUndispatched(completion)
        assertEquals(42, got!!.getOrThrow())

        val boom: suspend String.() -> Int = { throw IllegalStateException(this) }
        // The receiver is passed as this, and the exception reaches completion as a failure
        // instead of being thrown from this call.
        boom.startCoroutineUndispatched("bad", completion)
        assertEquals("bad", got!!.exceptionOrNull()!!.message)
    }

    @Test
    fun beansReadTheirJsonNames() {
        // Every key appears once with its own value, so a field bound to the wrong JSON name shows
        // up as a mismatch in the comparison below.
        val item = Gson().fromJson(
            """{"date_t":"d","diubao":"1%","doudong":3,"download_speed":"9","select_unit":1,"type_t":2,"upload_speed":"4","yanchi":12}""",
            ToolHistoryItemBean::class.java
        )
        assertEquals(ToolHistoryItemBean("d", "1%", 3, "9", 1, 2, "4", 12), item)
        // list is an array of PersonalTest.Result objects, read through the same named fields.
        val test = Gson().fromJson("""{"list":[{"a":"x","ib":"y","selectPosition":2}]}""", PersonalTest::class.java)
        assertEquals(PersonalTest.Result(a = "x", ib = "y", selectPosition = 2), test.list.single())
    }
}
