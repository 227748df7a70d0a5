/*
 * Declares three POSTs with no authorization header for a one-time PIN over SMS or voice: send,
 * resend and verify. Send and resend parse the same V3 attributes response, where a non-2xx status
 * becomes an error, while verify emits the raw response for the caller to check.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.loginValidationPin.ValidationResendPinRequest
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.data.models.loginValidationPin.ValidationSendPinRequest
import com.velrevo.data.models.loginValidationPin.ValidationVerifyPinRequest
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.POST

interface SmsVoicePinApi {

    /**
     * Leading slashes make these paths resolve from the host root, not under the base URL's path.
     */
    @POST("/otp-resend-sms-voice/v1")
    fun resendSmsVoicePin(@Body body: ValidationResendPinRequest): q_2<ServerResponseApiV3Single<ValidationSendPinAttributesResponse>>

    @POST("/otp-send-sms-voice/v1")
    fun sendSmsVoicePin(@Body body: ValidationSendPinRequest): q_2<ServerResponseApiV3Single<ValidationSendPinAttributesResponse>>

    @POST("/otp-verify-sms-voice/v1")
    fun verifySmsVoicePin(@Body body: ValidationVerifyPinRequest): q_2<Response<ResponseBody>>
}
