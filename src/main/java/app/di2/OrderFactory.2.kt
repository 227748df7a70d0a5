/*
 * Builds a BanksPseRepository from the scope-resolved PseBanksApi, ApiResponseParser and
 * ClientApi, plus the array response mapper held on RelationshipMapper. ClientApi reaches the
 * repository only inside MapBanksPseFunction, which is imported here under the alias
 * ClientApiAdapter.
 */
package app.di2

import app.credits.ClientApi
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.PseBanksApi
import app.pse.BanksPseRepository
import app.di2.MapBanksPseFunction as ClientApiAdapter

object BanksPseRepositoryFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api: PseBanksApi = p1.get(PseBanksApi::class, null, null)
        val parser: ApiResponseParser = p1.get(ApiResponseParser::class, null, null)
        val arrayResponse = RelationshipMapper.arrayResponseMapper
        val creditLayout: ClientApi = p1.get(ClientApi::class, null, null)
        val apiAdapter = ClientApiAdapter(creditLayout)
        // The constructor order is not the resolution order: parser, array mapper, API, then
        // adapter.
        return BanksPseRepository(parser, arrayResponse, api, apiAdapter)
    }
}
