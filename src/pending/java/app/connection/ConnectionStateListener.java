/*
 * Feeds connection events for one of two connections into a shared ConnectionController, choosing
 * fields by mode. Mode 0 writes connectionResult and merges extras, and any other mode writes
 * pendingConnectionResult. Every handler takes the owner's lock and updates state. The connect and
 * failure handlers then call ConnectionController.notifyIfReady while still holding that lock.
 * Unlocking sits in finally, so an exception cannot leave the lock held. The suspension handlers
 * read and flip the shared reconnecting flag, which lets the two listeners react to each other's
 * suspensions.
 */
package app.connection;

import android.os.Bundle;

import common.ConnectionOutcome;

/**
 * Reports the events of one of the controller's two connections (mode 0 or the other one)
 * back to the controller.
 */
public final class ConnectionStateListener implements ConnectionEventListener {

    public final int mode;

    public final ConnectionController owner;

    /**
     * Both branches store owner identically; mode only steers the callbacks.
     */
    public ConnectionStateListener(ConnectionController owner, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
                break;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        switch (mode) {
            case 0:
                this.owner.lock.lock();
                try {
                    // The first hint is kept as is, and later non-null hints are merged into it
                    // with putAll, so a null hint never clears extras already gathered.
                    if (this.owner.extras == null) {
                        this.owner.extras = connectionHint;
                    } else if (connectionHint != null) {
                        this.owner.extras.putAll(connectionHint);
                    }
                    this.owner.connectionResult = ConnectionOutcome.SUCCESS;
                    ConnectionController.notifyIfReady(this.owner);
                } finally {
                    this.owner.lock.unlock();
                }
                break;
            default:
                this.owner.lock.lock();
                try {
                    this.owner.pendingConnectionResult = ConnectionOutcome.SUCCESS;
                    ConnectionController.notifyIfReady(this.owner);
                } finally {
                    this.owner.lock.unlock();
                }
                break;
        }
    }

    @Override
    public void onConnectionSuspended(int cause, boolean fromRemote) {
        switch (mode) {
            case 0:
                owner.lock.lock();
                try {
                    // Mode 0 hands the suspension to resolutionHandler only if no reconnect is
                    // under way and the other connection's result is a success. Otherwise it tears
                    // down: it clears reconnecting, tells the client, and nulls both results.
                    if (!owner.reconnecting && (owner.pendingConnectionResult != null) &&
                            owner.pendingConnectionResult.isSuccess()) {
                        owner.reconnecting = true;
                        owner.resolutionHandler.onConnectionSuspended(cause);
                    } else {
                        owner.reconnecting = false;
                        owner.client.handleDisconnect(cause, fromRemote);
                        owner.pendingConnectionResult = null;
                        owner.connectionResult = null;
                    }
                } finally {
                    owner.lock.unlock();
                }
                break;
            default:
                owner.lock.lock();
                try {
                    // This check is the inverse of mode 0's: a suspension that arrives while
                    // reconnecting tears everything down, and any other suspension marks
                    // reconnecting and defers to retryHandler.
                    if (owner.reconnecting) {
                        owner.reconnecting = false;
                        owner.client.handleDisconnect(cause, fromRemote);
                        owner.pendingConnectionResult = null;
                        owner.connectionResult = null;
                    } else {
                        owner.reconnecting = true;
                        owner.retryHandler.onConnectionSuspended(cause);
                    }
                } finally {
                    owner.lock.unlock();
                }
                break;
        }
    }

    @Override
    public void onFailure(ConnectionOutcome connectionResult) {
        switch (mode) {
            case 0:
                this.owner.lock.lock();
                try {
                    // A failure overwrites this mode's result field rather than merging with it,
                    // so the latest outcome wins.
                    this.owner.connectionResult = connectionResult;
                    ConnectionController.notifyIfReady(this.owner);
                } finally {
                    this.owner.lock.unlock();
                }
                break;
            default:
                this.owner.lock.lock();
                try {
                    this.owner.pendingConnectionResult = connectionResult;
                    ConnectionController.notifyIfReady(this.owner);
                } finally {
                    this.owner.lock.unlock();
                }
                break;
        }
    }
}
