/*
 * Provides a DniTypeRepositoryImpl for Koin, with the resolved API and parser as its only
 * constructor arguments. If either type has no definition in the scope, the Koin lookup throws
 * when the factory runs.
 */
package app.di2

import app.data.repository.DniTypeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.DorroVexApi

/**
 * Resolves DorroVexApi and the shared parser to build the repository.
 */
object InvoiceFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api = p1.get<DorroVexApi>(DorroVexApi::class, null, null)
        val parser = p1.get<ApiResponseParser>(ApiResponseParser::class, null, null)
        return DniTypeRepositoryImpl(api, parser)
    }
}
