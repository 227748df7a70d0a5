package app.places

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.Place
import app.tasks.FailureListener
import io.reactivex.SingleEmitter
import errors.ErrorLogger

/**
 * Listener called when the download of a response for an address downloaded from [FetchPlaceSingle] fails.
 *
 * @param emitter the emitter that will get the exception
 */
class FetchPlaceFailureListener(private val emitter: SingleEmitter<Place>) : FailureListener {

    /**
     * Called when the task related to this listener fails.
     *
     * @param exception the exception that caused the task to fail
     */
    override fun onFailure(exception: Exception) {
        // Only ApiException failures reach the emitter; any other exception type is dropped, so
        // the Single then never terminates.
        if (exception is ApiException)
            // tryOnError returns false when the emitter can no longer take the error, so it is
            // logged instead.
            if (!emitter.tryOnError(exception)) ErrorLogger.log(exception)
    }
}
