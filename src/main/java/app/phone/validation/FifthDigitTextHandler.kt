/*
 * After the fifth digit changes, non-empty text revalidates using the sixth field, while empty
 * text disables the continue button.
 */
package app.phone.validation

import com.velrevo.R

class FifthDigitTextHandler(private val pinFragment: ValidationCodeFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (p1.isNotEmpty()) {
            pinFragment.validateFields(pinFragment.findViewCached(R.id.edtSixth))
        } else {
            pinFragment.disableContinueButton()
        }
    }
}
