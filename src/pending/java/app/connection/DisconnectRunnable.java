/*
 * Reads the manager's client when run, not when constructed, and disconnects it with a message
 * naming the client's class and the sign-out.
 */
package app.connection;

import com.google.android.gms.common.api.Api;

/**
 * Disconnects the held client because it was signed out.
 */
public final class DisconnectRunnable implements Runnable {

    public final ClientHolder owner;

    public DisconnectRunnable(ClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Api.Client client = owner.manager.client;
        String reason = client.getClass().getName() + " disconnecting because it was signed out.";
        client.disconnect(reason);
    }
}
