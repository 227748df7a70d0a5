/*
 * Supplies a DeleteAccountRepositoryImpl to Koin by resolving DeleteAccountApi and
 * ApiResponseParser from the calling scope without qualifiers and passing them in that order. A
 * missing definition for either makes the lookup throw.
 */
package app.di2

import app.data.repository.DeleteAccountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.DeleteAccountApi

object DeleteAccountRepositoryFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api: DeleteAccountApi = p1.get(DeleteAccountApi::class, null, null)
        val parser: ApiResponseParser = p1.get(ApiResponseParser::class, null, null)
        return DeleteAccountRepositoryImpl(api, parser)
    }
}
