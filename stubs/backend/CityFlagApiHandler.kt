// Stand-in for the app's backend: app.network.api2.CityFlagApi (product services client,
// path from the host root).
package stubs.backend

/**
 * GET /available-city-flag/v1?cityId=: 200 when the city's flag is on (the app's completable
 * mapper reads only the status); otherwise the business error CODE_FLAG_OFF with status 202, which
 * FeatureFlagErrorHandler looks for inside a BusinessException.
 */
class CityFlagApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("/available-city-flag/v1") { request ->
            val cityId = request.queryInt("cityId")
            if (cityId != null && cityId in data.flaggedCities) {
                jsonResponse(200, mapOf("data" to mapOf("cityId" to cityId, "enabled" to true)))
            } else {
                jsonApiError(202, "CODE_FLAG_OFF", "Flag off", "The flag is off for city $cityId")
            }
        }
    }
}
