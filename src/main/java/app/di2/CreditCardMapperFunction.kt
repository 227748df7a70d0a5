/*
 * Exposes CreditCardMapper as a function type, so a ResponseJsonApi response turns into
 * CreditCardData by invoking this object, which forwards to toCreditCardData.
 */
package app.di2

import app.credits.CreditCardMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.creditCard.CreditCardData

internal class CreditCardMapperFunction(creditCardMapper: CreditCardMapper) :
    (ResponseJsonApi) -> CreditCardData {

    private val creditCardMapper: CreditCardMapper = creditCardMapper

    override fun invoke(p1: ResponseJsonApi): CreditCardData {
        return creditCardMapper.toCreditCardData(p1)
    }

}
