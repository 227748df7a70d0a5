package app.contracts

import com.velrevo.domain.models.paymentmethod.Installments
import app.json.CreditCardType
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2

/**
 * Contract for card installment options and for saving installment settings.
 */
interface InstallmentsService {
    /**
     * Obtiene las opciones de cuotas para un tipo de tarjeta de crédito
     * @param cardType Tipo de tarjeta
     * @return Opciones de cuotas disponibles
     */
    fun getInstallmentOptions(cardType: CreditCardType): h_2<List<Int>>

    /**
     * Guarda la configuración de cuotas
     * @param installments Configuración de cuotas a guardar
     * @return Resultado de la operación
     */
    fun saveInstallments(installments: List<Installments>): a_2
}
