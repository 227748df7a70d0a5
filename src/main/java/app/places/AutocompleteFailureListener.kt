package app.places

import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.tasks.FailureListener
import io.reactivex.SingleEmitter
import errors.ErrorLogger

/**
 * Forwards only ApiException failures; other exceptions leave the Single pending.
 */
class AutocompleteFailureListener(
    private val emitter: SingleEmitter<List<AutocompletePrediction>>
) : FailureListener {

    /**
     * Called when the task related to this listener fails.
     *
     * @param exception the exception that caused the task to fail
     */
    override fun onFailure(exception: Exception) {
        if (exception is ApiException)
            // When the emitter refuses the error, it is logged instead.
            if (!emitter.tryOnError(exception)) ErrorLogger.log(exception)
    }
}
