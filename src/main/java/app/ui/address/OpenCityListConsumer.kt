/*
 * Opens the city picker with a copied list of the view model's cities and waits for its result
 * under request code 840.
 */
package app.ui.address

import android.content.Intent
import app.rx.Consumer2
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectCityActivity

class OpenCityListConsumer<T>(
    @JvmField val activity: SelectAddressActivity
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity

        val cities = activity.getViewModel().cities
        // The copy is an ArrayList, which is the type putParcelableArrayListExtra takes.
        val copyCities = ArrayList(cities)
        val intent = Intent(b, SelectCityActivity::class.java)
        intent.putParcelableArrayListExtra("cities", copyCities)
        b.startActivityForResult(intent, 840)
    }
}
