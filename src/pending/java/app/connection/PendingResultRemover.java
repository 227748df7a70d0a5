/*
 * Status callback that removes its BasePendingResult from the owning registry's results once any
 * status arrives, whether success or failure.
 */
package app.connection;

import api.PendingCall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingCall.StatusCallback {
    public final PendingResultRegistry owner;
    public final BasePendingResult result;

    public PendingResultRemover(PendingResultRegistry owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onStatus(Status status) {
        owner.results.remove(result);
    }
}
