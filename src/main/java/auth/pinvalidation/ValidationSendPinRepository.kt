/*
 * Starts an SMS or voice pin check through SmsVoicePinApi and keeps the flow's state in
 * PhoneVerificationPrefs. sendPin stores nothing itself. The caller saves the returned pin id with
 * savePinId and the chosen type with saveValidationType, and the resend and verify repositories
 * then read both.
 */
package auth.pinvalidation

import app.network.api2.SmsVoicePinApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.data.models.loginValidationPin.ValidationSendPinRequest
import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel
import contracts.ValidationSendPinContract
import io.reactivex.Single as q_2

class ValidationSendPinRepository constructor(
    private val phoneNumberValidationApi: SmsVoicePinApi,
    private val otherPreferences: PhoneVerificationPrefs,
    private val mapValidationSendPinMapper: (ServerResponseApiV3Single<ValidationSendPinAttributesResponse>) -> ValidationSendPinAttributesModel
) : ValidationSendPinContract {

    override fun savePinId(pinId: String) {
        otherPreferences.setInfobipPinId(pinId)
    }

    override fun saveValidationType(type: String) {
        otherPreferences.phoneValidationType = type
    }

    /**
     * The request takes the phone number before the country indicator, which is the reverse of
     * this method's parameter order; type is passed as given. If the mapper throws, the Single
     * ends with that error.
     */
    override fun sendPin(
        countryIndicator: String,
        phoneNumber: String,
        type: String
    ): q_2<ValidationSendPinAttributesModel> {

        return phoneNumberValidationApi.sendSmsVoicePin(
            ValidationSendPinRequest(
                phoneNumber,
                countryIndicator,
                type
            )
        )
            .map { response ->
                mapValidationSendPinMapper(response)
            }
    }
}
