/*
 * Holds a Koin definition lambda that constructs an ApiResponseParser without resolving anything.
 */
package app.di2

import app.json.ApiResponseParser

internal object ApiResponseParserProvider {
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> ApiResponseParser = { ApiResponseParser() }
}
