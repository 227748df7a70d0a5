/*
 * Wraps two privacy-policy API calls as RxJava Completables behind the ChannelsRemoteSource method
 * names: fetchChannels validates the policy and fetchChannelStories updates it. Both responses
 * pass through JsonApiResponseMapper with the injected ApiResponseParser, so callers see only
 * completion or an error.
 */
package app.user.data

import app.data.contracts.ChannelsRemoteSource
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.PrivacyPolicyApi
import io.reactivex.Completable as RxCompletable
import com.velrevo.data.models.user.UserPrivacyPolicyRequest

class PrivacyPolicyRepository(
    private val privacyPolicyApi: PrivacyPolicyApi,
    private val jsonMapper: ApiResponseParser
) : ChannelsRemoteSource {

    override fun fetchChannels(token: String, countryCode: String): RxCompletable =
        JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            observable = privacyPolicyApi.validatePrivacyPolicy(token, countryCode),
            jsonMapper = jsonMapper
        )

    /**
     * The deviceId is wrapped in a UserPrivacyPolicyRequest body for updatePrivacyPolicy, while
     * token and countryCode are passed through as they are.
     */
    override fun fetchChannelStories(
        token: String,
        countryCode: String,
        deviceId: String
    ): RxCompletable {
        return JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            observable = privacyPolicyApi.updatePrivacyPolicy(
                token = token,
                countryCode = countryCode,
                userPrivacyPolicyRequest = UserPrivacyPolicyRequest(deviceId)
            ),
            jsonMapper = jsonMapper
        )
    }

}
