/*
 * Declares the call that asks for cart totals for a store, zone and availability type. It takes
 * the items with their quantities, an optional delivery time, a coupon, the auth token and the
 * card payer, and it may return null in place of the Single.
 */
package app.cart.data

import com.velrevo.data.models.cartCheckout.CartTotalsRequest
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single as q_2

interface CartTotalsRepository {
    fun getCartTotals(
        storeId: Long,
        zoneCode: String?,
        availabilityTypeId: Long,
        requiresDeliveryTime: Boolean,
        items: MutableList<Product?>?,
        deliveryTime: DeliveryTime?,
        couponCode: String?,
        authToken: String?,
        payer: CartTotalsRequest.CreditCard?,
        quantity: MutableList<Long?>?
    ): q_2<CartTotalsResponse?>?
}
