/*
 * Empties the cached phone number field when invoked with true; a false argument leaves the
 * entered text untouched.
 */
package app.phone.validation

import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R

class ClearPhoneNumberHandler(private val phoneFragment: EnterPhoneNumberFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            phoneFragment.findViewByIdCached<TextInputEditText>(R.id.tiePhoneNumber).setText("")
        }
    }
}
