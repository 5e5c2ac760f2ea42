/*
 * Starts suspend blocks at once on the calling thread without dispatching, and completes scoped
 * coroutines inline. Both startCoroutineUndispatched variants install the completion's thread
 * context around the first run. They pass any thrown exception to the completion as a failure, and
 * resume the completion themselves only when the block finished without suspending. runScoped runs
 * a block as a ScopeCoroutine body and settles it through makeCompletingOnce. The file-level
 * Suppress is what lets these functions reach kotlinx.coroutines internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the caller's thread inside the completion's context and resumes the completion directly
internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Tells the debug probes a coroutine exists for this completion before any block code runs.
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Saves the previous thread-local state so the finally can restore it even when the block
        // throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later, so only an
    // immediate result is delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same flow as the variant above, but the block runs with receiver as its this.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * Returns COROUTINE_SUSPENDED when the block suspends or children are still running; otherwise
 * returns the unboxed result or throws its failure.
 */
internal fun <T, R> ScopeCoroutine<T>.runScoped(receiver: R, block: suspend R.() -> T): Any? {
    // The scope coroutine's constructor has already linked the parent job, so cancellation reaches it.
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wraps a synchronous throw so that it takes the same completion path as a returned value.
        CompletedExceptionally(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
            val state = makeCompletingOnce(result)
            // COMPLETING_WAITING_CHILDREN means child jobs are unfinished, so the caller must
            // suspend until they end.
            if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
                if (state is CompletedExceptionally) {
                    val cause = state.cause
                    val callerFrame = uCont
                    // With stack-trace recovery on and a caller frame available, the exception is
                    // rebuilt to include the caller's frames.
                    throw if (RECOVER_STACK_TRACES && callerFrame is CoroutineStackFrame) {
                        recoverFromStackFrame(cause, callerFrame)
                    } else {
                        cause
                    }
                }
                state.unboxState()
            }
        }
    }
}
