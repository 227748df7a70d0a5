/*
 * Task that asks the client's measurement service for one metadata value, chosen by kind, and
 * reports to a BundleCallback. a() reads client.service, throws NullPointerException with "null
 * reference" when it is unset, and passes the callback to one service call. b() answers the
 * callback with null whatever the kind.
 */
package app.codec;

import android.os.RemoteException;

import java.util.Objects;

public final class MetadataCallTask extends com.google.android.gms.internal.measurement.d_2 {

    public final MeasurementClient client;
    public final BundleCallback callback;
    /**
     * Selects the call in a(): 0 getGmpAppId, 1 getCachedAppInstanceId, 2 generateEventId, 3
     * getCurrentScreenName; any other value, negative ones included, falls through to
     * getCurrentScreenClass.
     */
    public final int kind;

    public MetadataCallTask(MeasurementClient client, BundleCallback callback, int kind) {
        super(client, true);
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void b() {
        switch (kind) {
            case 0:
                callback.onResult(null);
                return;
            case 1:
                callback.onResult(null);
                return;
            case 2:
                callback.onResult(null);
                return;
            case 3:
                callback.onResult(null);
                return;
            default:
                callback.onResult(null);
                return;
        }
    }

    @Override
    public final void a() throws RemoteException {
        switch (kind) {
            case 0: {
                com.google.android.gms.internal.measurement.p1_2 service = this.client.service;
                // service is read from the client on each call, so it must already be set by the
                // time a() runs.
                Objects.requireNonNull(service, "null reference");
                service.getGmpAppId(callback);
                break;
            }
            case 1: {
                com.google.android.gms.internal.measurement.p1_2 service = this.client.service;
                Objects.requireNonNull(service, "null reference");
                service.getCachedAppInstanceId(callback);
                break;
            }
            case 2: {
                com.google.android.gms.internal.measurement.p1_2 service = this.client.service;
                Objects.requireNonNull(service, "null reference");
                service.generateEventId(callback);
                break;
            }
            case 3: {
                com.google.android.gms.internal.measurement.p1_2 service = this.client.service;
                Objects.requireNonNull(service, "null reference");
                service.getCurrentScreenName(callback);
                break;
            }
            default: {
                com.google.android.gms.internal.measurement.p1_2 service = this.client.service;
                Objects.requireNonNull(service, "null reference");
                service.getCurrentScreenClass(callback);
                break;
            }
        }
    }
}
