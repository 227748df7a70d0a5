/*
 * Contract for a callback that receives the ConnectionResult describing a failed connection.
 */
package app.connection;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(@RecentlyNonNull ConnectionResult connectionResult);
}
