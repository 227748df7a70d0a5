/*
 * Maps a failed delivery-days request to the exception the caller sees, always returned as an
 * error Single. For a BusinessException, the errors are scanned for invalid products, changed
 * prices, an unavailable delivery time, and general or coverage errors. A ClientException is
 * judged only by its first error. Other DomainException kinds become EmptyException unless they
 * are SilentException or CartEmptyException. Throwables that are not DomainException pass through
 * as they are. When prices have changed, the cart's stored prices are updated before the error is
 * emitted.
 */
package app.deliverytime

import app.delivery.exception.DeliveryTimeChangedException
import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.DomainException
import app.error.model.CartEmptyException
import app.exception.EmptyException
import app.exception.MessageException
import app.exception.SilentException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.velrevo.data.models.errors.DeliveryTimeNotAvailableError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.NoCoverageError
import com.velrevo.data.models.errors.ProductNotValidError
import com.velrevo.data.models.errors.ProductPriceChangedData
import com.velrevo.data.models.errors.ProductPriceChangedError
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2
import java.util.ArrayList

class CartErrorMapper(
    private val manager: DeliveryTimesManager,
    errorSingle: q_2<List<Day>>
) : e_2<Throwable, q_2<List<Day>>> {
    @Throws(Exception::class)
    override fun apply(exception: Throwable): q_2<List<Day>> {
        var mappedThrowable: Throwable = exception
        if (exception is DomainException) {
            if (exception is BusinessException) {
                // Stays EmptyException when none of the listed error kinds appears, or when errors
                // is empty.
                mappedThrowable = EmptyException
                val invalidIds = ArrayList<Long>()
                val changedPrices = ArrayList<ProductPriceChangedData>()
                // Both product error kinds write to this, so it ends up as the detail of the last
                // one seen: errors [price changed "a", not valid "b"] give
                // ProductsNotValidException with "b".
                var message = ""
                for (errorJsonApi in exception.errors) {
                    if (errorJsonApi is ProductNotValidError) {
                        message = errorJsonApi.detail
                        invalidIds.add(errorJsonApi.source.data.id)
                    } else if (errorJsonApi is ProductPriceChangedError) {
                        message = errorJsonApi.detail
                        changedPrices.add(errorJsonApi.source.data)
                    } else if (errorJsonApi is DeliveryTimeNotAvailableError) {
                        // The break stops collecting, but product errors already seen still win
                        // below: [not valid id 7, delivery time not available] yields
                        // ProductsNotValidException([7]).
                        mappedThrowable = DeliveryTimeChangedException(errorJsonApi.detail)
                        break
                    } else if (errorJsonApi is GeneralError || errorJsonApi is NoCoverageError) {
                        mappedThrowable = MessageException(errorJsonApi.detail)
                        break
                    }
                }
                // Precedence is invalid ids first, then changed prices, then whatever the loop
                // set.
                if (!invalidIds.isEmpty()) {
                    mappedThrowable =
                        ProductsNotValidException(
                            invalidIds,
                            message
                        )
                } else if (!changedPrices.isEmpty()) {
                    // Prices are written to the cart before the exception is emitted; a missing
                    // special price is stored as 0.0 and a missing quantity special price as 0.
                    for (changedProduct in changedPrices) manager.cartRepository.updatePrices(
                        changedProduct.id,
                        changedProduct.price,
                        if (changedProduct.specialPrice == null) 0.0 else changedProduct.specialPrice!!
                            .toDouble(),
                        if (changedProduct.quantitySpecialPrice == null) 0 else changedProduct.quantitySpecialPrice!!
                            .toInt()
                    )
                    mappedThrowable =
                        ProductsPriceChangedException(
                            changedPrices,
                            message
                        )
                }
            } else if (exception is ClientException) {
                val iterator: Iterator<ErrorResponseJsonApi> = exception.errors.iterator()
                if (iterator.hasNext()) {
                    // Only the first error is looked at; any other kind keeps the original exception
                    val errorJsonApi = iterator.next()
                    if (errorJsonApi is FormError || errorJsonApi is GeneralError) {
                        mappedThrowable = MessageException(errorJsonApi.detail)
                    }
                } else {
                    // A ClientException with no errors at all is treated as EmptyException.
                    mappedThrowable = EmptyException
                }
            } else if (exception !is SilentException && exception !is CartEmptyException) {
                mappedThrowable = EmptyException
            }
        }
        return q_2.error(mappedThrowable)
    }
}
