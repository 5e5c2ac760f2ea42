/*
 * Factory functions named like the interface build ResultCallbacks from lambdas. Every variant
 * ends in the two-lambda form, which wraps a failure's message and code in a RequestFailModel.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel

/**
 * Builds a [ResultCallback] from lambdas: [success] gets the payload, [error] the failure.
 */
fun <T> ResultCallback(success: (T?) -> Unit, error: (RequestFailModel) -> Unit): ResultCallback<T> =
    object : ResultCallback<T> {
        override fun onSuccess(result: T?, code: Int) = success(result)
        // A null message becomes empty text, so RequestFailModel always gets a String.
        override fun onFailure(errMsg: String?, code: Int) = error(RequestFailModel(errMsg ?: "", code))
    }

fun <T> ResultCallback(onSuccess: (T?) -> Unit, onFail: () -> Unit): ResultCallback<T> =
    ResultCallback(success = onSuccess, error = { onFail() })

/**
 * Failures are ignored in this form.
 */
fun <T> ResultCallback(onSuccess: (T?) -> Unit): ResultCallback<T> =
    ResultCallback(success = onSuccess, error = {})

fun <T> ResultHandler(onSuccess: (T?) -> Unit, onFail: () -> Unit): ResultCallback<T> =
    ResultCallback(onSuccess = onSuccess, onFail = onFail)

fun <T> ReportCallback(onResult: (T?) -> Unit): ResultCallback<T> = ResultCallback(onSuccess = onResult)
