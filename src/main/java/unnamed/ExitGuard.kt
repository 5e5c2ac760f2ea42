/*
 * Keeps a process-wide set of Runnables. exit runs each one once and then empties the set, so a
 * second exit does nothing until new callbacks are added.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Work to stop when the app exits: the launcher runs the callbacks once it finishes.
 */
class ExitGuard private constructor() {
    /**
     * A copy-on-write set lets callbacks be added or removed while exit iterates; adding the same
     * callback twice keeps it once.
     */
    private val callbacks = CopyOnWriteArraySet<Runnable>()

    fun addCallback(callback: Runnable) {
        callbacks += callback
    }

    fun removeCallback(callback: Runnable) {
        callbacks -= callback
    }

    fun exit() {
        callbacks.forEach { it.run() }
        callbacks.clear()
    }

    companion object {
        private val guard = ExitGuard()

        fun instance() = guard
    }
}
