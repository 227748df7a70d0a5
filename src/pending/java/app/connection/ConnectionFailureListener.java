package app.connection;

import androidx.annotation.RecentlyNonNull;

import common.ConnectionOutcome;

/**
 * Receives the outcome when a connection attempt fails.
 */
public interface ConnectionFailureListener {
    void onConnectionFailed(@RecentlyNonNull ConnectionOutcome connectionResult);
}
