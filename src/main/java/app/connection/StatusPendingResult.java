package app.connection;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result whose result is the {@link Status} itself.
 */
public class StatusPendingResult
        extends BasePendingResult {

    /**
     * The Status passed to createFailedResult becomes the result unchanged.
     */
    public StatusPendingResult(@RecentlyNonNull com.google.android.gms.common.api.GoogleApiClient api) {
        super(api);
    }

    @Override
    @RecentlyNonNull
    public final Result createFailedResult(@RecentlyNonNull Status status) {
        // A Status is itself a Result, so no wrapping is needed.
        return status;
    }
}
