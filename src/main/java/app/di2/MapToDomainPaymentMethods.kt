/*
 * Builds PaymentMethods from a payments response by mapping three attribute lists: methods with
 * their nested options, installments and PSE banks. It also carries the showInstallments flag
 * across. map keeps each list's order, and an empty source list yields an empty domain list.
 */
package app.di2

import app.credits.PaymentMethodsMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.paymentmethods.PaymentMethodsResponseAttributes
import com.velrevo.domain.models.paymentmethod.Installments
import com.velrevo.domain.models.paymentmethod.Methods
import com.velrevo.domain.models.paymentmethod.PaymentMethod
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import com.velrevo.domain.models.paymentmethod.PseBank

class MapToDomainPaymentMethods(private val receiver: PaymentMethodsMapper) : Function1<ResponseJsonApi, PaymentMethods> {
    public override operator fun invoke(p1: ResponseJsonApi): PaymentMethods {
        val attributes = p1.attributes as PaymentMethodsResponseAttributes
        // The mapping has two levels: each method's own methods list becomes Methods options that
        // carry id, text and image.
        val paymentMethods = attributes.paymentMethods.map { method ->
            PaymentMethod(method.id, method.text, method.methods.map { option ->
                Methods(option.id, option.text, option.image)
            })
        }
        // Each installment keeps only its type and value.
        val installments = attributes.installments.map { installment ->
            Installments(installment.type, installment.value)
        }
        // pseCode is converted with toLong, so PseBank holds a numeric code next to the bank
        // description.
        val pseBanks = attributes.pseBanks.map { bank ->
            PseBank(bank.pseCode.toLong(), bank.description)
        }
        return PaymentMethods(paymentMethods, installments, pseBanks, attributes.showInstallments)
    }
}
