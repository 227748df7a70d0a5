// Stand-in for the app's backend: what the cart, checkout and payment handlers keep
// beside BackendData (cards, coupons, delivery fees, PSE banks, payments), one set per BackendData.
package stubs.backend

import java.util.WeakHashMap

data class Card(val id: Int, val userId: Int, val lastFour: String, val type: String, val month: String, val year: String, val holderName: String)

data class Coupon(val code: String, val amount: Double)

data class PseBank(val code: String, val description: String)

/** A PSE payment of an order; the gateway stand-in leaves it unpaid until a test sets it. */
data class PsePayment(val orderId: Int, val bankCode: String, val amount: Double, var status: String = PAYMENT_PENDING)

const val PAYMENT_PENDING = "PENDING"

class CartCheckoutData {
    val cards = mutableListOf(Card(1, 1, "1111", "visa", "12", "2030", "Ana Gómez"))
    val coupons = mutableListOf(Coupon("BIENVENIDO", 5000.0), Coupon("MX50", 50.0))
    /** Delivery fee per store; a cart at or above the store's free-delivery amount pays none. */
    val deliveryFees = mutableMapOf(101 to 5000.0, 102 to 3000.0, 103 to 4000.0, 201 to 5000.0, 401 to 45.0)
    /** Bag tax charged per bag in Colombian stores (one bag each 10 units). */
    val bagTax = mutableMapOf(101 to 66.0, 102 to 66.0, 103 to 66.0, 201 to 66.0)
    val pseBanks = mutableListOf(PseBank("1007", "Banco Andino"), PseBank("1051", "Banco del Valle"))
    val psePayments = mutableListOf<PsePayment>()
    var cardSerial = 1
}

private val states = WeakHashMap<BackendData, CartCheckoutData>()

/** The cart and payment data kept beside this BackendData. */
val BackendData.cartCheckout: CartCheckoutData
    @Synchronized get() = states.getOrPut(this) { CartCheckoutData() }

/**
 * The payment gateway stand-in: a PSE payment is unpaid (PENDING) unless a test's own call sets
 * its status here.
 */
object PaymentGatewayStandIn {
    fun setStatus(data: BackendData, orderId: Int, status: String) {
        data.cartCheckout.psePayments.first { it.orderId == orderId }.status = status
    }
}
