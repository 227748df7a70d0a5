/*
 * Turns a list response into payment methods, one per element and in the same order, with the id
 * from the element and the name, image and category from its cast attributes.
 */
package app.di2

import com.velrevo.data.models.changePaymentMethod.PaymentMethodsAttributes
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.changePaymentMethod.PaymentMethod
import app.credits.PaymentMethodsMapper as CatalogGateway

class PaymentMethodsMapper(private val receiver: CatalogGateway) : (ResponseJsonApiList) -> List<PaymentMethod> {
    override fun invoke(response: ResponseJsonApiList): List<PaymentMethod> =
        response.data.map {
            val attributes = it.attributes as PaymentMethodsAttributes
            PaymentMethod(it.id.toLong(), attributes.name, attributes.image, attributes.category)
        }
}
