/*
 * Builds the cart totals request from campaignState when call() runs and returns the repository's
 * Single. It gathers the store, token, zone, credits flag, cart products, delivery time, coupon,
 * payment data and prize ids. As a Callable, it reads nothing at construction, so each call sees
 * the current state.
 */
package app.checkout

import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.CartTotalsRequest
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single as q_2
import app.cartData.CartTotalsDataSource
import java.util.concurrent.Callable

internal class CartTotalsRequestBuilder (private val campaignState: CartCheckoutManager): Callable<q_2<CartTotalsResponse>> {

    override fun call(): q_2<CartTotalsResponse> {
        // The !! throws NullPointerException when no payment method is stored, before any request
        // is made.
        val paymentMethod = campaignState.paymentMethodLocalRepository.getPaymentMethod()!!
        val repo: CartTotalsDataSource = campaignState.cartTotalsRepository
        val storeId: Long = campaignState.storeIdRepository.storeId.toLong()
        val token: String = campaignState.tokenRepository.getAuthToken()
        val zoneId: Long = campaignState.zoneIdRepository.check(true).toLong()
        val useCredits: Boolean = campaignState.useCredits.invoke()
        // Only the cart entities of the current modality are sent, and each one is turned into a
        // product by mapProduct.
        val cart: Iterable<CartEntityWithTotal> = campaignState.cartQueryRepository.getEntitiesWithTotal(campaignState.cartModalityRepository.getCartModality())
        val products = cart.map { campaignState.mapProduct.invoke(it) }
        val deliveryTime: DeliveryTime? = campaignState.deliveryTimesPreferencesRepository.deliveryTime
        val couponId: String? = campaignState.getCouponCode()
        // Card details are sent only for the "Tarjeta de crédito" id. Any other id, or a missing
        // stored card, sends null.
        val paymentCreditCard = when (paymentMethod.id) {
            "Tarjeta de cr\u00e9dito" -> {
                campaignState.paymentMethodLocalRepository.getCreditCard()?.run {
                    // The holder is attached only when checkIfIsNotNull() returns true; otherwise
                    // the card carries a null holder.
                    CartTotalsRequest.CreditCard(
                            this.id?.toLong(),
                            this.cvv,
                            this.installments,
                            this.month,
                            this.number,
                            this.year,
                            this.holder.takeIf { it.checkIfIsNotNull()}?.let { CartTotalsRequest.Holder(it.address, it.documentNumber, it.documentType, it.name, it.phone)}
                    )
                }
            }
            else -> null
        }
        // An empty productIds is sent as null, not as an empty list.
        val prizeIds: List<Long>? = campaignState.productIds.takeIf { it.isNotEmpty() }

        return repo.getCartTotals(storeId, token, zoneId, useCredits, products, deliveryTime, couponId, paymentMethod.id, paymentCreditCard, prizeIds)
    }

}
