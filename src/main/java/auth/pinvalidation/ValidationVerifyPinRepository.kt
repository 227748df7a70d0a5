/*
 * Checks the user's pin against the stored pin id through SmsVoicePinApi and turns the reply into
 * a domain model in two stages. First the mapToResponseJsonApiSingle extension parses the raw
 * response into a ResponseJsonApi using jsonMapper and mapJsonApi. Then mapValidationVerifyPin
 * builds the model. A send repository must have saved the pin id beforehand.
 */
package auth.pinvalidation

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.SmsVoicePinApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.loginValidationPin.ValidationVerifyAttributesResponse
import com.velrevo.data.models.loginValidationPin.ValidationVerifyPinRequest
import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import contracts.ValidationVerifyPinContract
import io.reactivex.Single as q_2

class ValidationVerifyPinRepository constructor(
    private val phoneNumberValidationApi: SmsVoicePinApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val otherPreferences: PhoneVerificationPrefs,
    private val mapValidationVerifyPin: (ResponseJsonApi) -> ValidationVerifyPinAttributesModel
) : ValidationVerifyPinContract {

    /**
     * The stored pin id is read once, when verifyPin is called, so a later savePinId does not
     * change a Single that is already built.
     */
    override fun verifyPin(userPin: String): q_2<ValidationVerifyPinAttributesModel> {
        return phoneNumberValidationApi.verifySmsVoicePin(
            ValidationVerifyPinRequest(
                userPin,
                otherPreferences.infobipPinId
            )
        )
            .mapToResponseJsonApiSingle(
                ValidationVerifyAttributesResponse::class.java,
                Any::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map { mapValidationVerifyPin(it) }
    }

    /**
     * This is declared nullable here, while the resend repository exposes the same preference as a
     * non-null String.
     */
    override val storedValidationType: String?
        get() = otherPreferences.phoneValidationType
}
