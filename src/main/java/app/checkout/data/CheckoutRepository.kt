/*
 * Declares the call that creates an order. It takes the payment method with a card or PSE payer,
 * the address, store, products and their ids, the delivery time and type, and the document id. It
 * also takes the savings, the order and auth tokens and terms acceptance, and it returns the
 * created Checkout as a Single.
 */
package app.checkout.data

import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.checkout.AddressCheckout
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.checkout.OrdersSaving
import com.velrevo.data.models.checkout.PsePayer
import com.velrevo.data.models.checkout.ObmeRo
import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.Single as q_2

interface CheckoutRepository {
    fun createOrder(
        paymentMethod: Int,
        origin: String,
        addressCheckout: AddressCheckout,
        addressDescription: String?,
        storeId: Long?,
        cardToken: String?,
        products: List<Product>,
        orderQuantity: Int,
        checkoutCode: String?,
        creditCard: CreditCard?,
        deliveryTime: DeliveryTime,
        documentId: String,
        ordersSaving: OrdersSaving,
        orderToken: String,
        psePayer: PsePayer?,
        authToken: String?,
        acceptTerms: Boolean,
        deliveryType: Int,
        productIds: List<Long>?,
        obmeRo: ObmeRo?
    ): q_2<Checkout>
}
