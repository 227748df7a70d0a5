/*
 * Adapts CreditCardMapper to a plain function type, so a ResponseJsonApi becomes CreditCardData by
 * direct delegation to toCreditCardData.
 */
package app.di2

import app.credits.CreditCardMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.creditCard.CreditCardData

class CreditCardMappingFunction(private val mapper: CreditCardMapper) : Function1<ResponseJsonApi, CreditCardData> {

    override fun invoke(responseJsonApi: ResponseJsonApi): CreditCardData = mapper.toCreditCardData(responseJsonApi)
}
