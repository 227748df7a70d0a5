/*
 * Turns a JSON:API credit-card response into CreditCardData. The attributes are null-checked and
 * cast to CreditCardsResponseAttributes, and the string id is parsed into a Long.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.creditCards.CreditCardsResponseAttributes
import com.velrevo.domain.models.creditCard.CreditCardData

class CreditCardMapper {

    private fun getAttributes(api: ResponseJsonApi): CreditCardsResponseAttributes {
        return AttributesExtractor.requireAttributes(
            api,
            "from",
            "null cannot be cast to non-null type com.velrevo.data.models.creditCards.CreditCardsResponseAttributes"
        ) as CreditCardsResponseAttributes
    }

    fun toCreditCardData(api: ResponseJsonApi): CreditCardData {
        val attributes = getAttributes(api)
        return CreditCardData(
            id = java.lang.Long.parseLong(api.id),
            lastFour = attributes.lastFour,
            type = attributes.type,
            requiredCvv = attributes.cvv,
        )
    }
}
