/*
 * Lays out and draws an AnswerPartProgressView on a 400 by 40 bitmap, then reads Robolectric's
 * record of drawn text to check the label. It also sends a touch to check that the view ignores
 * it.
 */
package com.garrilix.answer.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnswerPartProgressViewTest {

    @Test
    fun drawsItsProgressInSecondsAndIgnoresTouch() {
        val view = AnswerPartProgressView(RuntimeEnvironment.getApplication())
        // Its layout gives the thumb: the view's constructors pass no seek bar style.
        view.thumb = GradientDrawable().apply { setSize(20, 20) }
        view.max = 60
        // The label shows the progress as seconds: 25 of a max of 60 draws "25S", not a
        // percentage.
        view.progress = 25
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 40)
        val canvas = Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        val shadow = shadowOf(canvas)
        // The label is drawn twice, its outline then its fill, left of the thumb.
        assertEquals(2, shadow.textHistoryCount)
        assertEquals("25S", shadow.getDrawnTextEvent(0).text)
        assertEquals("25S", shadow.getDrawnTextEvent(1).text)

        // A press near the right end, far from the 25/60 position, returns false and leaves the
        // progress at 25.
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 390f, 20f, 0)
        assertFalse(view.onTouchEvent(down))
        assertEquals(25, view.progress)
    }
}
