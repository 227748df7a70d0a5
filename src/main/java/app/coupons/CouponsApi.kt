/*
 * Declares one request that sends a promo code with user, store, product and optional card
 * details, and returns the coupons response as an RxJava Single.
 */
package app.coupons

import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.promotionalCodes.CouponsRequest
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import io.reactivex.Single as q_2

interface CouponsApi {

    fun fetchCoupons(
        promoCode: String,
        userId: Long,
        userEmail: String,
        storeId: Long,
        userPhone: String,
        productSkus: List<Product>,
        creditCard: CouponsRequest.CreditCard?
    ): q_2<CouponsResponse>

}
