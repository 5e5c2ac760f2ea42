package unnamed

/**
 * The outcome an [AdapterBinder] reports.
 */
data class BindResult(val bound: Boolean)
