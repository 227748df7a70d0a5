/*
 * Resends an SMS or voice pin through SmsVoicePinApi, reusing the pin id and validation type kept
 * in PhoneVerificationPrefs. savePinId writes the id that resendPin later sends, and
 * storedValidationType reads back a type saved by another repository.
 */
package auth.pinvalidation

import app.network.api2.SmsVoicePinApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.loginValidationPin.ValidationResendPinRequest
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel
import contracts.ValidationResendPinContract
import io.reactivex.Single as q_2

class ValidationResendPinRepository constructor(
    private val phoneNumberValidationApi: SmsVoicePinApi,
    private val otherPreferences: PhoneVerificationPrefs,
    private val mapValidationResendPin: (ServerResponseApiV3Single<ValidationSendPinAttributesResponse>) -> ValidationResendPinAttributesModel
) : ValidationResendPinContract {

    override fun savePinId(pinId: String) {
        otherPreferences.setInfobipPinId(pinId)
    }

    override val storedValidationType: String
        get() = otherPreferences.phoneValidationType

    /**
     * The pin id is read from preferences when resendPin is called, not when the Single is
     * subscribed, so savePinId must run before this call. API errors pass through map unchanged,
     * and only successful responses reach the mapper.
     */
    override fun resendPin(type: String): q_2<ValidationResendPinAttributesModel> {
        return phoneNumberValidationApi.resendSmsVoicePin(
            ValidationResendPinRequest(
                type,
                otherPreferences.infobipPinId
            )
        )
            .map { response ->
                mapValidationResendPin(response)
            }
    }
}
