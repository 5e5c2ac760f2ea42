/*
 * Wraps a request's outcome in one of four statuses so a screen can branch on it, and gives a
 * screen a retry hook.
 */
package com.garrilix.common.network

/** Where a request stands. */
enum class Status { LOADING, SUCCESS, EMPTY, ERROR }

/** A request's answer as a screen shows it: its [status], its [data] and the error [message]. */
data class Resource<T>(val status: Status, val data: T?, val message: String? = null) {
    companion object {
        fun <T> loading(data: T? = null) = Resource(Status.LOADING, data)
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data)
        fun <T> empty(data: T? = null) = Resource<T>(Status.EMPTY, data)
        /**
         * Only error sets message; the other factories leave it null.
         */
        fun <T> error(message: String?, data: T? = null) = Resource(Status.ERROR, data, message)
    }
}

/**
 * A screen whose data can be asked for again (the error state's retry). Screens override the
 * one of the two names they use.
 */
interface Refreshable {
    /**
     * A screen that overrides only reloadData is still reached through onRefreshData, because this
     * default forwards to it.
     */
    fun onRefreshData() = reloadData()

    fun reloadData() {}
}
