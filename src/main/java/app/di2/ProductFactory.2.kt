/*
 * Assembles a CreditCardsRepository from the scope-resolved CreditCardApi, UserPrefs and
 * ApiResponseParser, the array response mapper held on RelationshipMapper, and the resolved
 * CreditCardMapper. The mapper is not passed as it is. It is wrapped in CreditCardMapperFunction,
 * imported under the alias ProductApiAdapter, and that wrapper goes last in the constructor.
 */
package app.di2

import app.credits.CreditCardMapper
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.CreditCardApi
import app.prefs2.UserPrefs
import app.repository.CreditCardsRepository
import app.di2.CreditCardMapperFunction as ProductApiAdapter

object ProductFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api: CreditCardApi = p1.get(CreditCardApi::class, null, null)
        val prefs: UserPrefs = p1.get(UserPrefs::class, null, null)
        val parser: ApiResponseParser = p1.get(ApiResponseParser::class, null, null)
        val arrayResponse = RelationshipMapper.arrayResponseMapper
        val mapper: CreditCardMapper = p1.get(CreditCardMapper::class, null, null)
        val apiAdapter = ProductApiAdapter(mapper)
        return CreditCardsRepository(api, prefs, parser, arrayResponse, apiAdapter)
    }
}
