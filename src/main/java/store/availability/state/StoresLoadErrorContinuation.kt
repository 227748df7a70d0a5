/*
 * Turns a failed store load into a state rather than an exception. A StoresNotFoundException keeps
 * its detailedMessage, while any other or null throwable gives a plain Error.
 */
package store.availability.state

import app.error.model.StoresNotFoundException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import io.reactivex.functions.Consumer as d_2
import storelist.StoreListState

internal class StoresLoadErrorContinuation(
    private val continuation: Continuation<StoreListState>)
    : d_2<Throwable> {
    override fun accept(throwable: Throwable?) {
        continuation.resume(when (throwable) {
            is StoresNotFoundException -> StoreListState.Error(throwable.detailedMessage)
            else -> StoreListState.Error()
        })
    }
}
