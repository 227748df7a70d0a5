package app.address

import android.view.View

/**
 * Focus listener that updates the address hint on focus changes.
 */
class AddressFocusChangeListener(
  private val fragment: AddressInputFragment
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // Runs on both gaining and losing focus; the hint state is decided by updateAddressHint.
    fragment.updateAddressHint()
  }

}
