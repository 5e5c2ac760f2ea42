/*
 * Tests QuickLoginHelper's one-pass login by setting QuickLogin's static mobileNumber, token and
 * accessCode before each step; the After method clears them so no state reaches the next test.
 * login() waits for loginWithOnePass to answer and returns its token and code, where a pair of
 * empty strings is a failed login.
 */
package unnamed

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class QuickLoginHelperTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun resetStandIn() {
        QuickLogin.mobileNumber = null
        QuickLogin.token = null
        QuickLogin.accessCode = null
    }

    private fun login(): Pair<String, String> {
        var answer: Pair<String, String>? = null
        QuickLoginHelper.getInstance().loginWithOnePass { token, code -> answer = token to code }
        waitFor { answer != null }
        return answer!!
    }

    @Test
    fun onePassNeedsAPrefetchedNumberAndBothValues() {
        QuickLogin.token = "t1"
        QuickLogin.accessCode = "c1"
        // No number could be prefetched: the login fails without asking for a token.
        QuickLoginHelper.getInstance().initQuickLogin(activity) {}
        assertEquals("" to "", login())

        QuickLogin.mobileNumber = "138****0000"
        QuickLoginHelper.getInstance().initQuickLogin(activity) {}
        // Runs what initQuickLogin posted to the main looper, so the prefetch is done before
        // logging in.
        ShadowLooper.idleMainLooper()
        assertEquals("t1" to "c1", login())

        // A prefetched number is not enough: an empty access code or a null token each turn the
        // answer back into two empty strings.
        QuickLogin.accessCode = ""
        assertEquals("" to "", login())
        QuickLogin.token = null
        assertEquals("" to "", login())
    }
}
