/*
 * Picks the prize step to run before checkout, with branches tried in order. A coupon clears all
 * prize ids. Stored ids with credits or card merge freshly fetched ids. Other stored ids do
 * nothing. No ids with card or credits pass the fetched ids to PrizeIdsReplacer. Anything else
 * clears productIds. Errors are turned into completion by CheckoutErrorHandler.
 */
package app.checkout

import io.reactivex.Completable as a_2
import java.util.concurrent.Callable

internal class CheckoutCallable (val campaignState: CartCheckoutManager) : Callable<a_2> {

    override fun call() : a_2 {
        val paymentMethod = campaignState.paymentMethodLocalRepository.getPaymentMethodSelected()

        val prizeCall: a_2 = when {

            campaignState.couponCode != null -> {
                campaignState.productIds.clear()
                campaignState.unavailableIds.clear()
                a_2.complete()
            }

            // && binds tighter than ||, so this reads: ids are present and (credits are applied or
            // the id is the credit-card literal).
            campaignState.productIds.isNotEmpty() && campaignState.creditsApplied || campaignState.productIds.isNotEmpty() && paymentMethod.id == "Tarjeta de cr\u00e9dito" -> {
                CartCheckoutManager.getOrderAmountPrizeStream(campaignState)
                    .flatMapCompletable(
                        PrizeIdsMerger(this)
                    )
            }

            // Reached only when the credit-card branch above failed, so this means ids are present
            // with neither credits nor card.
            campaignState.productIds.isNotEmpty() && !campaignState.creditsApplied -> {
                a_2.complete()
            }

            paymentMethod.id == "Tarjeta de cr\u00e9dito" || campaignState.creditsApplied -> {
                CartCheckoutManager.getOrderAmountPrizeStream(campaignState)
                    .flatMapCompletable(
                        PrizeIdsReplacer(this)
                    )
            }

            else -> {
                campaignState.productIds.clear()
                a_2.complete()
            }
        }

        return prizeCall.onErrorResumeNext(
            CheckoutErrorHandler(this)
        )
    }
}
