/*
 * Turns failures from a cart's reactive chain into application error types and re-emits them as a
 * failed Single. Of the three stores it holds, only the business-error mapping reads them.
 */
package app.checkout

import app.checkout.data.CreditsStore
import app.coupons.FlagStore
import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.DomainException
import app.exception.EmptyException
import cartdata.CartEntityDao
import errormapping.toBusinessError
import errormapping.toClientError

/**
 * Implements RxJava's Function from Throwable to Single<T>, so it fits onErrorResumeNext on a
 * Single<T>.
 */
class CartErrorMapper<T, R>(
    private val couponsRepository: FlagStore,
    private val creditsRepository: CreditsStore,
    private val cartRepository: CartEntityDao
) : io.reactivex.functions.Function<Throwable, io.reactivex.Single<T>> {
    /**
     * Only DomainException subtypes are translated; any other Throwable passes through unchanged.
     */
    override fun apply(exception: Throwable): io.reactivex.Single<T> {
        // Both branches return Single.error, so the stream never recovers to a value here.
        return if (exception is DomainException) {
            // BusinessException and ClientException get their own mappings; any other
            // DomainException becomes EmptyException.
            io.reactivex.Single.error(
                when (exception) {
                    is BusinessException -> toBusinessError(
                        exception.errors,
                        couponsRepository,
                        creditsRepository,
                        cartRepository
                    )
                    is ClientException -> exception.errors.toClientError()
                    else -> EmptyException
                }
            )
        } else {
            // A non-domain error such as an IOException reaches subscribers as the same object.
            io.reactivex.Single.error(exception)
        }
    }
}
