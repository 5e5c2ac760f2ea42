/*
 * RefreshTimer is a shared factory. Each schedule builds a CancelableTask, which posts itself to
 * the main looper when constructed and posts itself again after each run.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread at once and then every ten seconds, until its
 * [CancelableTask] is cancelled.
 */
class RefreshTimer private constructor() {
    fun schedule(task: Runnable): CancelableTask = CancelableTask(task, PERIOD_MS)

    companion object {
        private const val PERIOD_MS = 10_000L
        private val timer = RefreshTimer()

        fun get() = timer
    }
}

/**
 * A task repeated every [periodMs] on the main thread from now until [cancel].
 */
class CancelableTask(private val task: Runnable, private val periodMs: Long) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Posting in init queues the first run as soon as schedule returns, with no separate start
        // call.
        handler.post(this)
    }

    override fun run() {
        task.run()
        // The next run is posted only after the task finishes, so a slow task pushes later runs
        // back; cancel removes the pending post and ends the chain.
        handler.postDelayed(this, periodMs)
    }

    fun cancel() = handler.removeCallbacks(this)
}
