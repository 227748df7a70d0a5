package app.connection;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Provides a conversion between {@link Status} and {@link Exception} objects.
 */
public interface StatusExceptionFactory {
    /**
     * Converts a {@link Status} to an {@link Exception}.
     *
     * @param status nonnull {@link Status} object
     * @return {@link Exception} object mapped from the {@link Status}
     */
    @RecentlyNonNull
    Exception createException(@RecentlyNonNull Status status);
}
