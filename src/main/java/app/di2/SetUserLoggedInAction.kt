/*
 * Invoking the action starts a sync on the injected SyncStatusSource.
 */
package app.di2

import app.data.contracts.SyncStatusSource

class SetUserLoggedInAction(private val syncStatusSource: SyncStatusSource) : () -> Unit {
    override fun invoke() {
        syncStatusSource.startSync()
    }
}
