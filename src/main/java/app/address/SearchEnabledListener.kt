/*
 * Mirrors a Boolean into the search button's enabled state, which SearchEditorActionListener
 * checks before it triggers a search.
 */
package app.address

import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R

/**
 * Enables or disables the search address button.
 */
class SearchEnabledListener(private val fragment: AddressInputFragment) : (Boolean) -> Unit {
  override fun invoke(isEnabled: Boolean) {
    fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearchAddress)!!.isEnabled = isEnabled
  }

}
