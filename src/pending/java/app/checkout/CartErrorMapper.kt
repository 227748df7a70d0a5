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

class CartErrorMapper<T, R>(
    private val couponsRepository: FlagStore,
    private val creditsRepository: CreditsStore,
    private val cartRepository: CartEntityDao
) : os.e_2<Throwable, ks.q_2<T>> {
    /**
     * Only DomainException subtypes are translated; any other Throwable passes through unchanged.
     */
    override fun apply(exception: Throwable): ks.q_2<T> {
        return if (exception is DomainException) {
            // BusinessException and ClientException get their own mappings; any other
            // DomainException becomes EmptyException.
            ks.q_2.g(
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
            ks.q_2.g(exception)
        }
    }
}
