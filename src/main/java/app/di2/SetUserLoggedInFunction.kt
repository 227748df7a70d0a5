package app.di2

import app.data.contracts.SyncStatusSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 because logging in takes no arguments; each invoke starts the bound source's session sync.
 */
class SetUserLoggedInFunction(private val receiver: SyncStatusSource) : Function0<Unit> {
    override fun invoke() {
        (this.receiver as SyncStatusSource).startSync()
    }
}
