package app.contracts

import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.Single as q_2

/**
 * Contract for the payment methods of a store.
 */
interface PaymentMethodsService {
    /**
     * Obtiene los métodos de pago disponibles para una tienda.
     *
     * @param storeId Id de la tienda
     * @return Métodos de pago disponibles
     */
    fun getPaymentMethods(storeId: Int): q_2<PaymentMethods>
}
