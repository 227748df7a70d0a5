package app.di2

import app.json.ApiResponseParser

/**
 * Factory that builds a new ApiResponseParser each time it runs.
 */
internal object ApiResponseParserProvider {
    val instance: lu.a_2.(iu.a_2) -> ApiResponseParser = { ApiResponseParser() }
}
