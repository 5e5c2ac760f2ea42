/*
 * One main-looper Handler shared app-wide. removeAll passes null, which removes every pending
 * callback and message on this handler, whoever posted it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread; [removeAll] drops every task still waiting.
 */
object UiHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) = handler.post(task)

    fun postDelayed(task: Runnable, delayMs: Long) = handler.postDelayed(task, delayMs)

    fun removeAll() = handler.removeCallbacksAndMessages(null)
}

/**
 * A task for [UiHandler].
 */
abstract class TaskRunnable : Runnable
