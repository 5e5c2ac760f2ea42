package unnamed

/**
 * Stand-in for the analytics service (which can't be had here): each event is logged and kept in
 * [events] as "name" or "name value"; nothing is sent.
 */
object EventTracker {
    val events = mutableListOf<String>()

    fun getInstance() = this

    /** [context] is where the event comes from; the stand-in doesn't need it. */
    fun track(context: Any?, event: String, value: String? = null) {
        val entry = if (value == null) event else "$event $value"
        events += entry
        Logger.d("EventTracker", entry)
    }

    fun onEvent(context: Any?, event: String, value: String? = null) = track(context, event, value)
}
