/*
 * Text change handler for the fourth digit: non-empty text revalidates using the fifth field, and
 * empty text disables the continue button.
 */
package app.phone.validation

import com.velrevo.R

class FourthDigitTextHandler(private val pinFragment: ValidationCodeFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1.isNotEmpty()) {
            pinFragment.validateFields(pinFragment.findViewCached(R.id.edtFifth))
        } else {
            pinFragment.disableContinueButton()
        }
    }
}
