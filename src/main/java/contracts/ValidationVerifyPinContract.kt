/*
 * Declares the verify step, which emits its result as a Single; here the stored validation type
 * may be null.
 */
package contracts

import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import io.reactivex.Single

/** Checks the PIN the user typed against the last one sent. */
interface ValidationVerifyPinContract {
    fun verifyPin(userPin: String): Single<ValidationVerifyPinAttributesModel>
    val storedValidationType: String?
}
