/*
 * Turns a failure into a failed Single that carries one app exception. The exception is chosen by
 * the server error types found on a BusinessException, and any other failure becomes
 * EmptyException.
 */
package app.usecases

import com.velrevo.data.models.errors.DeliveryTimeNotAvailableError
import com.velrevo.data.models.errors.DeliveryTimeTodayError
import com.velrevo.data.models.errors.DeliveryTimeZoneError
import app.delivery.exception.DeliveryTimeChangedException
import app.delivery.exception.UnavailableDeliveryException as DeliveryTimeUnavailableException
import app.exception.EmptyException
import io.reactivex.Single
import io.reactivex.functions.Function
import app.error.exception.BusinessException

/**
 * Transform an error received from server into a failed [Single] with the matching exception.
 */
internal class DeliveryTimeErrorMapper(
    private val dependencies: NextDeliverySlotDependencies
) : Function<Throwable, Single<Nothing>> {

    override fun apply(throwable: Throwable): Single<Nothing> =
        if (throwable is BusinessException) {
            // Stays EmptyException when no error in the list matches a known delivery-time type,
            // including when the list is empty.
            var exception: Throwable = EmptyException
            for (error in throwable.errors) {
                when (error) {
                    is DeliveryTimeNotAvailableError -> {
                        exception = DeliveryTimeChangedException(error.detail)
                        // Stops the scan because a not-available error outranks the others, so
                        // both [Today, NotAvailable] and [NotAvailable, Today] give
                        // DeliveryTimeChangedException.
                        break
                    }
                    is DeliveryTimeTodayError, is DeliveryTimeZoneError -> {
                        // There is no break here, so a later not-available error can still replace
                        // this exception.
                        exception = DeliveryTimeUnavailableException()
                    }
                }
            }
            Single.error(exception)
        } else {
            Single.error(EmptyException)
        }

}
