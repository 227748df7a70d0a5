package app.connection;

import androidx.annotation.RecentlyNonNull;

import api.ApiResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result whose result is the {@link Status} itself.
 */
public class StatusPendingResult
        extends BasePendingResult {

    /**
     * The Status passed to b becomes the result unchanged.
     */
    public StatusPendingResult(@RecentlyNonNull com.google.android.gms.common.api.c_2 api) {
        super(api);
    }

    @Override
    @RecentlyNonNull
    public final ApiResult b(@RecentlyNonNull Status status) {
        // A Status is itself an ApiResult, so no wrapping is needed.
        return status;
    }
}
