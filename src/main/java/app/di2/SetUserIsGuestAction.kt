package app.di2

import app.data.contracts.SyncStatusSource

/**
 * Marks the user as guest on each call: the session sync stops.
 */
class SetUserIsGuestAction(private val receiver: SyncStatusSource) : Function0<Unit> {
    public override operator fun invoke(): Unit = receiver.stopSync()
}
