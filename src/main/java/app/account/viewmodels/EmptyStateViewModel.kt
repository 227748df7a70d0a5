/*
 * Holds mutable form values (phone data, a code and its sent flag, attempts, names, email, phone,
 * an error message, a result code) with no logic; each starts as an empty string, 0, false or
 * null.
 */
package app.account.viewmodels

import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.myAccount.PhoneNumberData

class EmptyStateViewModel : DisposableViewModel() {
    var attempts: Int = 0
    var phoneNumberData: PhoneNumberData? = null
    var isCodeSent: Boolean = false
    var code: String = String()
    var number: String = String()
    var countryName: String = String()
    var errorMessage: String = String()
    var phoneUpdated: Boolean = false
    var firstName: String = String()
    var lastName: String = String()
    var email: String = String()
    var phone: String = String()
    var resultCode: Int = 0
}
