/*
 * Reduces a v3 single-item server response for a sent validation PIN to the domain model, keeping
 * only the destination and the PIN id.
 */
package app.di2

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel
import loginpin.LoginValidationPinRepository

class ValidationSendPinMapper(
    private val validationSendPinRepository: LoginValidationPinRepository
) : (ServerResponseApiV3Single<ValidationSendPinAttributesResponse>) -> ValidationSendPinAttributesModel {

    override fun invoke(response: ServerResponseApiV3Single<ValidationSendPinAttributesResponse>): ValidationSendPinAttributesModel {
        // The cast throws if data.attributes is null or not the send-PIN attributes type.
        val attributesResponse = response.data.attributes as ValidationSendPinAttributesResponse

        return ValidationSendPinAttributesModel(
            to = attributesResponse.to,
            pinId = attributesResponse.pinId
        )
    }
}
