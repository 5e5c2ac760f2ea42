/*
 * A fun interface, so a Kotlin lambda can serve as the stage listener.
 */
package unnamed

/**
 * Told when a speed test moves to another stage (0 ping, 1 download, 2 upload).
 */
fun interface PhaseListener {
    fun onPhaseChanged(phase: Int)
}
