/*
 * Implements the phone-code repository contract by sending an advertising-preference update: the
 * boolean argument becomes the request body, and the API reply is turned into a Completable by
 * mapToResponseJsonApiCompletable with jsonMapper.
 */
package app.account5

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiCompletable
import app.network.api2.AdvertisingPreferenceApi
import com.velrevo.data.models.advertisingPreference.AdvertisingPreferenceRequest
import io.reactivex.Completable
import myaccount.PhoneCodeRepository

class AdvertisingPreferenceRepository(
    private val advertisingPreferencesApi: AdvertisingPreferenceApi,
    private val jsonMapper: ApiResponseParser
) : PhoneCodeRepository {


    /**
     * Despite its name, switchToken is the preference flag wrapped in
     * AdvertisingPreferenceRequest, while accessToken is passed first to the API call.
     */
    override fun requestPhoneCode(accessToken: String, switchToken: Boolean): Completable {
        return advertisingPreferencesApi
            .updateAdvertisingPreference(
                accessToken,
                AdvertisingPreferenceRequest(switchToken)
            ).mapToResponseJsonApiCompletable(jsonMapper)
    }
}
