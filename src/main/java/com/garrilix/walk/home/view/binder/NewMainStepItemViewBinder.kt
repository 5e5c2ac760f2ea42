/*
 * A single process-wide step state that the guides read and write.
 */
package com.garrilix.walk.home.view.binder

/**
 * The home's step item: which of its task tiles (0 left top, 1 right top, 2 left bottom) holds
 * the current step task, and whether the steps are all done, as the guides read it.
 */
class NewMainStepItemViewBinder {

    class StepState {
        var position = 0
        var isFinished = false
    }

    companion object {
        @JvmStatic
        val stepState = StepState()
    }
}
