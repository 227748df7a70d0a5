/*
 * Text callback for the second code digit: non-empty text sends edtSecond to the fragment's
 * validateFields, while empty text disables the continue button.
 */
package app.phone.validation

import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R

class SecondCodeChangedListener(private val fragment: ValidationCodeFragment) : (String) -> Unit {
    override fun invoke(s: String) {
        if (s.isNotEmpty()) {
            fragment.validateFields(fragment.requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!)
        } else {
            fragment.disableContinueButton()
        }
    }
}
