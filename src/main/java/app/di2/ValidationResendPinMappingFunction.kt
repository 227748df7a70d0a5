/*
 * Reads the attributes of a single-item v3 server response for a sent PIN and keeps only its to
 * and pinId values in the domain model.
 */
package app.di2

import app.pinvalidation.ProviderImpl
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.loginValidationPin.ValidationSendPinAttributesResponse
import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel

/**
 * Maps a [com.velrevo.data.models.common.ServerResponseApiV3Single] to a
 * [com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel].
 */
class ValidationResendPinMappingFunction(private val provider: ProviderImpl) :
    (ServerResponseApiV3Single<ValidationSendPinAttributesResponse>) -> com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel {
    override fun invoke(input: ServerResponseApiV3Single<ValidationSendPinAttributesResponse>): ValidationResendPinAttributesModel {
        // Attributes of any other type make this cast throw ClassCastException.
        val attrs = (input.data.attributes as ValidationSendPinAttributesResponse)
        // The constructor takes to and pinId by position, so their order must match the parameter
        // order of the model.
        return ValidationResendPinAttributesModel(attrs.to, attrs.pinId)
    }
}
