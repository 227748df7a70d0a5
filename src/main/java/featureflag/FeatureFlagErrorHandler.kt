/*
 * Turns any failure into a failed Completable and switches the local flag off. A business error
 * whose list holds a flag-off entry becomes the sentinel error. Every other failure becomes the
 * empty error.
 */
package featureflag

import app.error.SentinelException
import app.error.exception.BusinessException
import app.exception.EmptyException
import io.reactivex.functions.Function
import com.velrevo.data.models.errors.FlagOffError
import io.reactivex.Completable

class FeatureFlagErrorHandler(
    private val featureFlagDependencies: FeatureFlagDependencies
) : Function<Throwable, Completable> {

    override fun apply(exception: Throwable): Completable {
        var error: Throwable = EmptyException
        if (exception is BusinessException) {
            // A flag-off error among the reported errors replaces the generic one
            for (errorResponse in exception.errors) {
                if (errorResponse is FlagOffError) {
                    error = SentinelException.instance
                }
            }
        }
        // This runs for every input, so any failure leaves the flag disabled.
        featureFlagDependencies.featureFlagLocalRepository.setEnabled(false)
        return Completable.error(error)
    }
}
