/*
 * Reacts to a newly selected city by updating the title, choosing between the single-field and
 * multi-field address layouts, and logging a view event. The fragment's firstLoad flag separates
 * the first selection, which keeps whatever is typed, from later ones, which wipe all four address
 * fields and reset addressSent.
 */
package app.address

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.data.models.cities.City
import app.analytics.events.AddressInputViewedBuilder
import app.presentation.ViewModelUtils
import views.hide
import views.show

/**
 * Listener for changes on selected city data.
 */
class CityChangeHandler(private val fragment: AddressInputFragment) : (City?) -> Unit {
  override fun invoke(city: City?) {
    // A null city changes nothing and logs nothing.
    city?.let {

      fragment.requireView().findViewById<AppCompatTextView>(R.id.txvCityName)!!.text = ViewModelUtils.getCityTitle(it.id,
        fragment.resources, it.city)
      // One-field cities use only the single input and have no search button; others show the
      // three-part form with the button.
      if (it.addressIsOneField) {
        fragment.requireView().findViewById<TextInputLayout>(R.id.tilAddressSingle)!!.show()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.cnlAddressMultiple)!!.hide()
        fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearchAddress)!!.hide()

      } else {
        fragment.requireView().findViewById<TextInputLayout>(R.id.tilAddressSingle)!!.hide()
        fragment.requireView().findViewById<ConstraintLayout>(R.id.cnlAddressMultiple)!!.show()
        fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearchAddress)!!.show()
      }

      // Example: the first call only clears firstLoad; a second call for another city empties the
      // fields so an address typed for the first city is not kept.
      if (fragment.firstLoad) {
        fragment.firstLoad = false
      } else {
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtAddressSingle)!!.setText("")
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtAddressOne)!!.setText("")
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtAddressTwo)!!.setText("")
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtAddressThree)!!.setText("")
        fragment.addressSent = false

      }

      fragment.addressManager.logEvent(
        AddressInputViewedBuilder(fragment.addressManager, it.addressIsOneField,
          fragment.isFromStore))
    }
  }

}
