package app.checkout

import io.reactivex.Completable as a_2
import java.util.concurrent.Callable

internal class CheckoutCallable (val campaignState: CartCheckoutManager) : Callable<a_2> {

    override fun call() : a_2 {
        val paymentMethod = campaignState.paymentMethodLocalRepository.getPaymentMethodSelected()

        val prizeCall: a_2 = when {

            // A coupon takes precedence: it clears all prize ids and skips the prize lookup.
            campaignState.couponCode != null -> {
                campaignState.productIds.clear()
                campaignState.unavailableIds.clear()
                ts.e_2.b
            }

            // Existing ids with credits or card fetch prizes and merge new ids into the set.
            campaignState.productIds.isNotEmpty() && campaignState.creditsApplied || campaignState.productIds.isNotEmpty() && paymentMethod.id == "Tarjeta de cr\u00e9dito" -> {
                CartCheckoutManager.getOrderAmountPrizeStream(campaignState)
                    .i(
                        PrizeIdsMerger(this)
                    )
            }

            // Existing ids without credits and without card are kept as they are.
            campaignState.productIds.isNotEmpty() && !campaignState.creditsApplied -> {
                ts.e_2.b
            }

            // With no ids yet, credits or card fetch prizes and replace the set.
            paymentMethod.id == "Tarjeta de cr\u00e9dito" || campaignState.creditsApplied -> {
                CartCheckoutManager.getOrderAmountPrizeStream(campaignState)
                    .i(
                        PrizeIdsReplacer(this)
                    )
            }

            else -> {
                campaignState.productIds.clear()
                ts.e_2.b
            }
        }

        return prizeCall.m(
            CheckoutErrorHandler(this)
        )
    }
}
