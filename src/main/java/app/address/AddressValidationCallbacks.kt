/*
 * Two callbacks that set the search button's enabled state from a validity flag; they behave
 * identically.
 */
package app.address

import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R

/** Enables the search button only while the one-field address is valid. */
class SingleAddressValidationCallback(private val fragment: AddressInputFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        // Nothing happens while the fragment has no view or the button is not in it.
        fragment.view?.findViewById<AppCompatButton>(R.id.btnSearchAddress)?.isEnabled = valid
    }
}

/** Enables the search button only while the three parts of the split address are filled. */
class AddressFieldsValidationCallback(private val fragment: AddressInputFragment) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        fragment.view?.findViewById<AppCompatButton>(R.id.btnSearchAddress)?.isEnabled = valid
    }
}
