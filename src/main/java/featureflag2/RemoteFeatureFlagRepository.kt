/*
 * Requests the flags for the user's current city from the API. The JSON:API reply is mapped to a
 * Completable through the shared response mapper.
 */
package featureflag2

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.CityFlagApi
import app.prefs2.UserPrefs
import io.reactivex.Completable
import navigation.RouterProvider

class RemoteFeatureFlagRepository(
    private val featureFlagApi: CityFlagApi,
    private val configPreferences: UserPrefs,
    private val jsonMapper: ApiResponseParser,
) : RouterProvider {
    /**
     * The city id is read each time getRouter is called, so a city change takes effect on the next
     * call. The false flag is passed to the mapper as is.
     */
    override fun getRouter(): Completable =
        JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            featureFlagApi.getCityFlag(configPreferences.getCityId()),
            jsonMapper,
            false,
        )
}
