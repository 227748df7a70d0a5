/*
 * Adapts one success callback to four unrelated reactions picked by constructor: notify a
 * CancellationListener, forward a token string, conditionally call g(0L) on the result object for
 * FirebaseMessaging, or pass the Boolean result with the manager to a static RemoteConfigManager
 * method. Each branch casts the result, so its runtime type must match the kind.
 */
package app.tasks;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.internal.RemoteConfigManager;

import authtoken.TokenResult;
import database.TokenForwarder;
import database.TokenProvider;

public final class ListenerAdapter implements SuccessListener {
    // Selects which constructor-specific action onSuccess performs.
    public final int kind;
    public final Object target;

    public ListenerAdapter(FirebaseMessaging firebaseMessaging) {
        this.kind = 2;
        this.target = firebaseMessaging;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                // The Void result carries nothing; success alone triggers onCanceled on the
                // wrapped listener.
                Void ignored = (Void) obj;
                ((CancellationListener) target).onCanceled();
                return;
            case 1:
                TokenProvider.TokenCallback callback = (TokenProvider.TokenCallback) target;
                String str = ((TokenResult) obj).token;
                ((TokenForwarder) callback).onToken(str);
                return;
            case 2:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                com.google.firebase.messaging.c_2 subscriber = (com.google.firebase.messaging.c_2) obj;
                if (firebaseMessaging.c.b() && subscriber.h.a() != null) {
                    boolean syncing;
                    // Flag g is read while holding the result object's own monitor, and g(0L) is
                    // called after the monitor is released, only when the flag was false.
                    synchronized (subscriber) {
                        syncing = subscriber.g;
                    }
                    if (!syncing) {
                        subscriber.g(0L);
                        return;
                    }
                    return;
                }
                return;
            default:
                RemoteConfigManager._lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0((RemoteConfigManager) target, (Boolean) obj);
        }
    }

    public ListenerAdapter(RemoteConfigManager remoteConfigManager) {
        this.kind = 3;
        this.target = remoteConfigManager;
    }

    public ListenerAdapter(TokenProvider.TokenCallback tokenCallback) {
        this.kind = 1;
        this.target = tokenCallback;
    }

    public ListenerAdapter(CancellationListener cancellationListener) {
        this.kind = 0;
        this.target = cancellationListener;
    }
}
