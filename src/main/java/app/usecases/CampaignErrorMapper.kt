/*
 * Rewrites a failed request's Throwable into a failed RxJava Single that carries a domain
 * exception. For a BusinessException it walks the errors in order. Price-changed, not-valid,
 * already-bought and quantity errors go into one list per kind, and each kind keeps the detail
 * text of its last error. Campaign-invalid errors that carry data become CampaignError records.
 * The coupon, credits and minimum-amount errors end the walk at once, and any other error leaves
 * its detail as a generic message. After the walk one exception is chosen by priority, and any
 * other Throwable becomes EmptyException.
 */
package app.usecases

import checkout.exceptions.AmountDiscountNotValidException
import checkout.exceptions.AmountMinimNotSurpassException
import checkout.exceptions.ProductsAlreadyBoughtException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import checkout.exceptions.ProductsQuantitySpecialPriceSurpassException
import domain.campaign.LosePrizeEditOrderException
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.AlreadyBoughtError
import com.velrevo.data.models.errors.AmountCouponNotValidError
import com.velrevo.data.models.errors.AmountCreditsAndDiscountSurpassError
import com.velrevo.data.models.errors.AmountMinimNotSurpassError
import com.velrevo.data.models.errors.CampaignInvalidError
import com.velrevo.data.models.errors.ProductNotValidError
import com.velrevo.data.models.errors.ProductPriceChangedData
import com.velrevo.data.models.errors.ProductPriceChangedError
import com.velrevo.data.models.errors.QuantitySpecialPriceSurpassData
import com.velrevo.data.models.errors.QuantitySpecialPriceSurpassError
import com.velrevo.domain.models.editOrder.CampaignError
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

/**
 * T is only the value type of the returned Single; no path produces a T, since every return is an
 * error.
 */
internal class CampaignErrorMapper<T>(owner: q_2<T>) : e_2<Throwable, q_2<T>> {

    override fun apply(exception: Throwable): q_2<T> {
        if (exception is BusinessException) {
            var mappedException: Throwable = EmptyException
            // Detail of the last unrecognised error, used only when no campaign or product list
            // has entries.
            var genericDetail = ""

            val productChangedItems = mutableListOf<ProductPriceChangedData>()
            var productChangedDetail = ""

            val notValidItemIds = mutableListOf<Long>()
            var notValidDetail = ""

            val alreadyBoughtItemIds = mutableListOf<Long>()
            var alreadyBoughtDetail = ""

            val quantityItems = mutableListOf<QuantitySpecialPriceSurpassData>()
            var quantityDetail = ""

            val campaignErrors = mutableListOf<CampaignError>()

            for (error in exception.errors) {
                when (error) {
                    is ProductPriceChangedError -> {
                        // A later price-changed error adds to the items but replaces the detail,
                        // so two such errors give two items and the second error's message.
                        productChangedItems.add(error.source.data)
                        productChangedDetail = error.detail
                    }
                    is ProductNotValidError -> {
                        notValidItemIds.add(error.source.data.id)
                        notValidDetail = error.detail
                    }
                    is AlreadyBoughtError -> {
                        alreadyBoughtItemIds.add(error.source.data.id)
                        alreadyBoughtDetail = error.detail
                    }
                    is QuantitySpecialPriceSurpassError -> {
                        quantityItems.add(error.source.data)
                        quantityDetail = error.detail
                    }
                    is AmountCouponNotValidError -> {
                        // Returning here drops everything collected so far and skips all later
                        // errors: [price changed, coupon not valid] yields only
                        // AmountDiscountNotValidException.
                        return q_2.error<T>(AmountDiscountNotValidException(error.detail))
                    }
                    is AmountCreditsAndDiscountSurpassError -> {
                        // This uses the same exception type as the coupon error, so callers cannot
                        // tell the two apart by type.
                        return q_2.error<T>(AmountDiscountNotValidException(error.detail))
                    }
                    is AmountMinimNotSurpassError -> {
                        return q_2.error<T>(AmountMinimNotSurpassException(error.detail))
                    }
                    is CampaignInvalidError -> {
                        val data = error.source?.data
                        // A campaign error without source data is skipped; it adds no record and
                        // does not count as a generic error.
                        if (data != null) {
                            val campaignError = CampaignError(
                                campaignId = data.campaignId,
                                campaignPrizeId = data.campaignPrizeId,
                                campaignType = data.campaignType ?: "",
                                campaignPrizeType = data.campaignPrizeType ?: ""
                            )
                            campaignErrors.add(campaignError)
                        }
                    }
                    else -> {
                        // Only the detail is kept, and any campaign or product list with entries
                        // outranks it, even when this error comes later.
                        genericDetail = error.detail
                    }
                }
            }
            // Campaign errors come first, then product errors in a fixed order, else the last generic message
            if (campaignErrors.isNotEmpty()) {
                // For a campaign error plus an already-bought error, only the campaign error is
                // reported.
                mappedException = LosePrizeEditOrderException(campaignErrors)
            } else if (productChangedItems.isNotEmpty()) {
                // toList gives the exception its own read-only copy of the collected items.
                mappedException = ProductsPriceChangedException(productChangedItems.toList(), productChangedDetail)
            } else if (notValidItemIds.isNotEmpty()) {
                mappedException = ProductsNotValidException(notValidItemIds.toList(), notValidDetail)
            } else if (alreadyBoughtItemIds.isNotEmpty()) {
                mappedException = ProductsAlreadyBoughtException(alreadyBoughtItemIds.toList(), alreadyBoughtDetail)
            } else if (quantityItems.isNotEmpty()) {
                mappedException = ProductsQuantitySpecialPriceSurpassException(quantityItems.toList(), quantityDetail)
            } else {
                // This is also reached when the error list is empty.
                mappedException = MessageException(genericDetail)
            }
            return q_2.error<T>(mappedException)
        }
        // Failures that are not business errors carry no detail and map to EmptyException.
        return q_2.error<T>(EmptyException)
    }
}
