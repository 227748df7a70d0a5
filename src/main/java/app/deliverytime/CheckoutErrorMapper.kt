/*
 * Translates a failed checkout into the app's exception types, so callers can react to each server
 * error kind. apply leaves SilentException untouched and sends everything else through mapError,
 * which dispatches on the exception class. Business errors are scanned in order: some kinds return
 * at once, while product errors are collected and reported after the scan. Some errors also change
 * local state: an invalid coupon clears the coupon, an invalid referral disables credits, and
 * changed prices are written into the cart before they are reported.
 */
package app.deliverytime

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import app.exception.SilentException
import coupon.InvalidCouponException
import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.velrevo.data.models.errors.AlreadyBoughtError
import com.velrevo.data.models.errors.ChargeError
import com.velrevo.data.models.errors.DeliveryTimeChangedError
import com.velrevo.data.models.errors.DeliveryTimeNotAvailableError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.InvalidCouponError
import com.velrevo.data.models.errors.InvalidUseCreditsError
import com.velrevo.data.models.errors.InvalidUserReferredError
import com.velrevo.data.models.errors.LocationNotFoundError
import com.velrevo.data.models.errors.NoCoverageError
import com.velrevo.data.models.errors.OrderCreatedRecentError
import com.velrevo.data.models.errors.ProductNotValidError
import com.velrevo.data.models.errors.ProductPriceChangedData
import com.velrevo.data.models.errors.ProductPriceChangedError
import app.delivery.exception.DeliveryTimeChangedException
import domain.campaign.CampaignInvalidException
import checkout.exceptions.ProductsAlreadyBoughtException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import io.reactivex.Single
import io.reactivex.functions.Function
import errors.InvalidUserReferredException

internal class CheckoutErrorMapper(private val dependencies: CheckoutDependencies) :
    Function<Throwable, Single<Any?>> {

    override fun apply(t: Throwable): Single<Any?> {
        var error = t
        // A SilentException is re-emitted unchanged. Any other throwable, including unknown types,
        // becomes one of the mapped exceptions.
        if (error !is SilentException) {
            error = mapError(t)
        }

        // The result is always an error Single; this mapper never turns a failure into a success.
        return Single.error(error)
    }

    private fun mapError(error: Throwable): Throwable = when (error) {
        is CampaignInvalidException -> CampaignInvalidException(error.campaignIds)
        is BusinessException -> mapBusinessException(error)
        is ClientException -> mapClientException(error)
        else -> EmptyException
    }

    /**
     * Terminal kinds (delivery time, location, charge, recent order, coupon, referral, credits,
     * coverage, general) return immediately, so later errors in the list are ignored. Product
     * errors are accumulated, and for each kind only the last detail message is kept.
     */
    private fun mapBusinessException(error: BusinessException): Throwable {

        val productsId: MutableList<Long> = ArrayList()
        val productsPriceData: MutableList<ProductPriceChangedData?> = ArrayList()
        val productsQuantityData: MutableList<Long?> = ArrayList()
        var productNotValidMessage = ""
        var productPriceChangedMessage = ""
        var productQuantityChangedMessage = ""

        // Example: [ProductNotValid(id 3), DeliveryTimeChanged] returns
        // DeliveryTimeChangedException even though product 3 was already collected, because the
        // return happens inside the loop.
        for (errorResponse in error.errors) {
            when (errorResponse) {
                is ProductNotValidError -> {
                    productNotValidMessage = errorResponse.detail
                    productsId.add(errorResponse.source.data.id)
                }
                is ProductPriceChangedError -> {
                    productPriceChangedMessage = errorResponse.detail
                    productsPriceData.add(errorResponse.source.data)
                }
                is AlreadyBoughtError -> {
                    productQuantityChangedMessage = errorResponse.detail
                    productsQuantityData.add(errorResponse.source.data.id)
                }
                is DeliveryTimeChangedError -> return DeliveryTimeChangedException(errorResponse.detail)
                is LocationNotFoundError -> return MessageException(errorResponse.detail)
                is ChargeError -> return MessageException(errorResponse.detail)
                is OrderCreatedRecentError -> return MessageException(errorResponse.detail)
                is InvalidCouponError -> {
                    // The coupon is cleared and disabled before the error is reported, so the next
                    // CheckoutOrderCallable sees isEnabled false and sends no coupon.
                    dependencies.couponsRepository.setValue("", false)
                    return InvalidCouponException(errorResponse.detail)
                }
                is InvalidUserReferredError -> {
                    // Credits are switched off so the next order attempt sends creditsEnabled as
                    // false.
                    dependencies.creditsRepository.setCreditsEnabled(false)
                    return InvalidUserReferredException(errorResponse.detail)
                }
                is InvalidUseCreditsError -> return MessageException(errorResponse.detail)
                is NoCoverageError -> return MessageException(errorResponse.detail)
                is DeliveryTimeNotAvailableError -> return MessageException(errorResponse.detail)
                is GeneralError -> return MessageException(errorResponse.detail)
            }
        }

        // Precedence after the scan is not-valid products, then already-bought, then price
        // changes. For example, one not-valid error and two price-changed errors yield only
        // ProductsNotValidException, and cart prices stay untouched.
        return when {
            productsId.isNotEmpty() -> {
                ProductsNotValidException(productsId.filterNotNull(), productNotValidMessage)
            }
            productsQuantityData.isNotEmpty() -> {
                ProductsAlreadyBoughtException(productsQuantityData.filterNotNull(), productQuantityChangedMessage)
            }
            productsPriceData.isNotEmpty() -> {
                // Only this branch writes new prices to the cart. A missing special price is
                // stored as 0.0 and a missing special quantity as 0.
                for (productData: ProductPriceChangedData? in productsPriceData) {
                    dependencies.cartRepository.updatePrices(productData!!.id,
                        productData.price,
                        if (productData.specialPrice != null) productData.specialPrice!! else 0.0,
                        if (productData.quantitySpecialPrice != null) productData.quantitySpecialPrice!! else 0)
                }
                ProductsPriceChangedException(productsPriceData.filterNotNull(), productPriceChangedMessage)
            }
            else -> EmptyException
        }
    }

    /**
     * Only form and general errors carry a message through, and the first of them wins. A client
     * error with neither becomes EmptyException.
     */
    private fun mapClientException(error: ClientException): Throwable {
        for (errorResponse: ErrorResponseJsonApi in error.errors) {
            when (errorResponse) {
                is FormError -> return MessageException(errorResponse.detail)
                is GeneralError -> return MessageException(errorResponse.detail)
            }
        }

        return EmptyException
    }
}
