/*
 * Turns a JSON:API list response into domain UserCreditCard objects, one per entry in input order.
 */
package app.di2

import com.velrevo.data.models.changePaymentMethod.UserCreditCardsAttributes
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.changePaymentMethod.UserCreditCard
import app.credits.PaymentMethodsMapper as CatalogGateway

/** Reference to mapUserCreditsCardsToDomain bound to a CatalogGateway */
class CreditCardsMapperRef(private val gw: CatalogGateway) :
    Function1<ResponseJsonApiList, List<UserCreditCard>> {
    /**
     * An empty data list yields an empty result.
     */
    override fun invoke(input: ResponseJsonApiList): List<UserCreditCard> =
        input.data.map { api ->
            val attrs = api.attributes as UserCreditCardsAttributes
            // Each entry's attributes must be UserCreditCardsAttributes, or the cast above throws;
            // the id is converted with toLong.
            UserCreditCard(api.id.toLong(), attrs.lastFour, attrs.type)
        }
}
