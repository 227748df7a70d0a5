package app.di2

import app.credits.ClientApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.pse.BankPse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to ClientApi.mapToDomainBanksPseResponse, mapping a JSON API response to
 * BankPse; keep the signature string equal to the method's.
 */
class MapBanksPseFunction(api: ClientApi) : FunctionReferenceImpl(1, api, ClientApi::class.java, "mapToDomainBanksPseResponse", "mapToDomainBanksPseResponse(Lcom/velrevo/data/models/common/ResponseJsonApi;)Lcom/velrevo/domain/models/pse/BankPse;", 0), Function1<ResponseJsonApi, BankPse> {
    override fun invoke(p1: ResponseJsonApi): BankPse {
        return (this.receiver as ClientApi).mapToDomainBanksPseResponse(p1)
    }
}
