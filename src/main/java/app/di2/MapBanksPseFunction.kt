package app.di2

import app.credits.ClientApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.pse.BankPse

/**
 * Bound reference to ClientApi.mapToDomainBanksPseResponse, mapping a JSON API response to
 * BankPse.
 */
class MapBanksPseFunction(private val api: ClientApi) : Function1<ResponseJsonApi, BankPse> {
    override fun invoke(p1: ResponseJsonApi): BankPse {
        return api.mapToDomainBanksPseResponse(p1)
    }
}
