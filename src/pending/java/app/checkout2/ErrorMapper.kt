/*
 * Maps a checkout failure to a domain error and wraps it in Single.error, so the result is a
 * failing Single rather than a thrown exception. The first matching type decides the result.
 * SilentException becomes DeleteAccountErrorConstant.instance. BusinessException and
 * ClientException are converted by ValueConverter, with already-bought client errors split out,
 * and anything else becomes EmptyException.
 */
package app.checkout2

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.SilentException
import app.util2.ValueConverter
import checkout.exceptions.ProductsAlreadyBoughtException
import com.velrevo.data.models.errors.AlreadyBoughtError
import errors.DeleteAccountErrorConstant
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

/**
 * Uses only owner's coupon flag store, credits store and cart DAO, and only for the business-error
 * conversion.
 */
class ErrorMapper(val owner: AnalyticsTracker) : e_2<Throwable, Any> {
    override fun apply(exception: Throwable): Any {
        return q_2.error(
            when (exception) {
                is SilentException -> {
                    DeleteAccountErrorConstant.instance
                }
                is BusinessException -> {
                    ValueConverter.toBusinessError(
                        exception.errors,
                        owner.couponsLocalRepository,
                        owner.creditsRepository,
                        owner.cartRepository
                    )
                }
                is ClientException -> {
                    // The any check guards first below, which would throw if no AlreadyBoughtError
                    // existed; when there are several, only the earliest one's detail is kept.
                    if (exception.errors.any { it is AlreadyBoughtError }) {
                        val firstError = exception.errors.first { it is AlreadyBoughtError }
                        // The product list is always empty here; only the detail text carries
                        // over.
                        ProductsAlreadyBoughtException(emptyList(), firstError.detail)
                    } else {
                        ValueConverter.toClientError(exception.errors)
                    }
                }
                else -> {
                    // Any other throwable, whatever its content, maps to the same EmptyException.
                    EmptyException
                }
            }
        )
    }
}
