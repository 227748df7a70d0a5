/*
 * Builds a coupon check request from the current cart and checkout state and returns the API's
 * pending answer. Because it is a Callable, the cart and the stores are read only when call()
 * runs.
 */
package app.checkout2

import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.promotionalCodes.CouponsRequest
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class CouponValidationSource<V>(val repositories: AnalyticsTracker, val couponCode: String) : Callable<SingleSource<CouponsResponse>> {
    /**
     * Maps every cart row to a Product, then passes the token, store id, coupon code, zone id,
     * payment method id, products and an optional card to fetchCoupons.
     */
    override fun call(): SingleSource<CouponsResponse> {
        val cartItems = repositories.cartQueryRepository.getAll()
        val mapProduct = repositories.mapProduct
        // Presizes the list to the cart size when cartItems is a Collection, otherwise to 10.
        val products = ArrayList<Product>(if (cartItems is Collection<*>) cartItems.size else 10)
        for (item in cartItems) products.add(mapProduct(item))
        // getPaymentMethod() is read twice; the first read uses !!, so call() throws when no
        // payment method is stored.
        return repositories.couponsApiRepository.fetchCoupons(
            repositories.tokenRepository.getAuthToken(),
            repositories.storeIdRepository.storeId.toLong(),
            couponCode, repositories.zoneIdRepository.check(true).toLong(),
            repositories.paymentMethodLocalRepository.getPaymentMethod()!!.id,
            products,
            if (repositories.paymentMethodLocalRepository.getPaymentMethod()?.id == "Tarjeta de crédito") {
                // A card object is sent only when the payment method id equals the credit-card
                // label and a card is stored; otherwise the argument is null.
                repositories.paymentMethodLocalRepository.getCreditCard()?.let { it ->
                    CouponsRequest.CreditCard(
                        it.id?.toLong(),
                        it.cvv,
                        it.installments,
                        it.month,
                        it.number,
                        it.year,
                        it.holder.let {
                            // The holder is attached only when checkIfIsNotNull() returns true;
                            // otherwise the card is sent with a null holder.
                            if (it.checkIfIsNotNull()) CouponsRequest.Holder(it.address, it.documentNumber, it.documentType, it.name, it.phone)
                            else null
                        }
                    )

                }

            } else {
                null
            }

        )
    }
}
