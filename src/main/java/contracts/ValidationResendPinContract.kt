/*
 * Declares the resend step: it stores a PIN id, exposes the stored validation type as a non-null
 * string, and resends through a Single.
 */
package contracts

import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel
import io.reactivex.Single

/** Sends the last PIN again, by the given type. */
interface ValidationResendPinContract {
    fun savePinId(pinId: String)
    val storedValidationType: String
    fun resendPin(type: String): Single<ValidationResendPinAttributesModel>
}
