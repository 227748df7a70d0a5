/*
 * Offers helpers for resolving a Koin instance or scope from an Android component and for
 * converting between kotlin.Result and coroutine completion states. The file-level Suppress lets
 * the code reach the internal kotlinx.coroutines types CompletedExceptionally and
 * CompletedWithCancellation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.koin

import android.content.ComponentCallbacks
import app.koin.owner.KoinComponent
import app.koin.owner.KoinScopeComponent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Prefers the component's own scope, checking AndroidScopeComponent before KoinScopeComponent, and
 * otherwise falls back to the root scope of requireKoin().
 */
internal fun ComponentCallbacks.getScope(): Scope =
    when (this) {
        is AndroidScopeComponent -> this.scope
        is KoinScopeComponent -> this.scope
        else -> requireKoin().scopeRegistry.rootScope
    }

/**
 * Throws IllegalStateException when the component is not a KoinComponent and no global Koin has
 * been started.
 */
fun ComponentCallbacks.requireKoin(): Koin =
    when (this) {
        is KoinComponent -> this.getKoin()
        else -> GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
    }

/**
 * Any value other than CompletedExceptionally is cast unchecked to T and wrapped as a success.
 */
fun <T> Any?.asResult(uCont: Continuation<T>): Result<T> =
    when (this) {
        is CompletedExceptionally -> Result.failure(this.cause)
        else -> Result.success(this as T)
    }

fun <T> Result<T>.wrapWithCallback(fold: ((Throwable) -> Unit)?): Any? =
    when (val error = exceptionOrNull()) {
        // A success with a callback becomes CompletedWithCancellation holding the value and that
        // callback, while a failure becomes CompletedExceptionally and drops the callback.
        null -> if (fold != null) CompletedWithCancellation(getOrNull(), fold) else getOrNull()
        else -> CompletedExceptionally(error)
    }

internal fun Int.nextPowerOfTwo(): Int {
    // Rounds up to a power of two, so 5 gives 1 shl (32 - 29) = 8, 8 gives 8 and 1 gives 1, while
    // inputs above 2^30 yield a negative result.
    return 1 shl (32 - Integer.numberOfLeadingZeros(this - 1))
}
