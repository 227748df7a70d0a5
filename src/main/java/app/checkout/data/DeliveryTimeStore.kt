/*
 * Declares storage for the chosen delivery time (its date parts, hour, id and type), a separate
 * set flag, and clearing.
 */
package app.checkout.data

import com.velrevo.data.models.cartCheckout.DeliveryTime

interface DeliveryTimeStore {
    val deliveryTime: DeliveryTime?
    fun isDeliveryTimeSet(): Boolean
    fun setDeliveryTimeSet(set: Boolean)
    fun clearDeliveryTime()
    fun saveDeliveryTime(day: String?, hour: String?, month: String?, year: String?, deliveryId: String?, deliveryTypeId: Int)
}
