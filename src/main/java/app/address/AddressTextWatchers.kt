/*
 * TextWatchers for the address fields that act only after a change. The three numbered variants
 * behave exactly like the base, and the single-field one also updates the hint.
 */
package app.address

import android.text.Editable
import android.text.TextWatcher

/**
 * After each change to an address field: the first text typed for the city is tracked once, and
 * the form is validated again.
 */
open class AddressFieldTextWatcher(private val fragment: AddressInputFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Clearing a field skips the request but still validates again, so the form can turn
        // invalid.
        if (!s.isNullOrEmpty()) fragment.sendAddressRequest()
        fragment.validateAddressFields()
    }
}

class AddressOneTextWatcher(fragment: AddressInputFragment) : AddressFieldTextWatcher(fragment)

class AddressTwoTextWatcher(fragment: AddressInputFragment) : AddressFieldTextWatcher(fragment)

class AddressThreeTextWatcher(fragment: AddressInputFragment) : AddressFieldTextWatcher(fragment)

/** The one-field form also swaps its hint once text is typed. */
class AddressSingleTextWatcher(private val fragment: AddressInputFragment) : AddressFieldTextWatcher(fragment) {
    override fun afterTextChanged(s: Editable?) {
        // super runs first, so the hint changes only after the request and the validation.
        super.afterTextChanged(s)
        fragment.updateAddressHint()
    }
}
