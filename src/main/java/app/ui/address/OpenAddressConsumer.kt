/*
 * Opens the address screen from address selection. It passes the store data, the selected country,
 * the selected city id, the deep link, the add-product flag and whether the user came from the
 * store.
 */
package app.ui.address

import android.content.Intent
import app.rx.Consumer2
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity

class OpenAddressConsumer<T>(
    @JvmField val activity: SelectAddressActivity
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity
        val storeIdentificationData = b.storeData.value as StoreIdentificationData?
        val o = b.getViewModel().selectedCity
        // The city id is converted to Int and is null when no city is selected, so that extra may
        // hold null.
        val cityIdentifier = o?.id?.toInt()

        val countrySelected = b.getViewModel().selectedCountry
        val deepLink = b.deepLink
        val fromAddProductComponent = b.fromAddProductComponent.value as Boolean
        val isFromStore = b.isComeFromStore
        val intent = Intent(b, AddressActivity::class.java)
        intent.putExtra("EXTRA_STORE", storeIdentificationData)
        intent.putExtra("EXTRA_COUNTRY", countrySelected)
        intent.putExtra("EXTRA_CITY_ID", cityIdentifier)
        intent.putExtra("EXTRA_DEEP_LINK", deepLink)
        intent.putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)
        intent.putExtra("EXTRA_COME_FROM_STORE", isFromStore)
        // Unlike the other routes, the selection screen is not finished here, so going back
        // returns to it.
        b.startActivity(intent)
    }
}
