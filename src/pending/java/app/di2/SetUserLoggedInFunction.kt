package app.di2

import app.data.contracts.SyncStatusSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 because setUserIsLoggedIn takes no arguments; each invoke calls it on the bound source.
 */
class SetUserLoggedInFunction(source: SyncStatusSource) : FunctionReferenceImpl(0, source, SyncStatusSource::class.java, "setUserIsLoggedIn", "setUserIsLoggedIn()V", 0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as SyncStatusSource).setUserIsLoggedIn()
    }
}
