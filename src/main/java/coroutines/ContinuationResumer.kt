/*
 * Wraps an internal kotlinx.coroutines call so the InternalCoroutinesApi opt-in sits only here,
 * and callers can resume a continuation cancellably without opting in themselves.
 */
package coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation

/**
 * Resumes a continuation through its dispatcher, cancellably (kotlinx.coroutines' own resume).
 */
object ContinuationResumer {
    @OptIn(InternalCoroutinesApi::class)
    fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
        continuation.resumeCancellableWith(result, onCancellation)
}
