/*
 * One call sends the cart id, the token, the store and the chosen products, plus an optional
 * delivery time, address, observations, card and prize ids. It returns a Single that emits the
 * totals once or fails.
 */
package app.cartData

import com.velrevo.data.models.cartCheckout.CartTotalsRequest
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single

/** Source of the cart totals that app.cartTotals.CartTotalsRepository reads from the cart API. */
interface CartTotalsDataSource {
    fun getCartTotals(
        cartId: Long,
        accessToken: String,
        storeId: Long,
        useCredits: Boolean,
        products: List<Product>,
        deliveryTime: DeliveryTime?,
        addressCheckout: String?,
        cartObservations: String?,
        creditCard: CartTotalsRequest.CreditCard?,
        prizesId: List<Long>?,
    ): Single<CartTotalsResponse>
}
