/*
 * Opens the country picker with an ArrayList copy of the view model's countries and waits for its
 * result under request code 840, the same code the city picker uses.
 */
package app.ui.address

import android.content.Intent
import app.rx.Consumer2
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectCountryActivity

class OpenCountryListConsumer<T>(
    @JvmField val activity: SelectAddressActivity
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity

        val copy = ArrayList(activity.getViewModel().countries.toList())
        val intent = Intent(b, SelectCountryActivity::class.java)
        intent.putParcelableArrayListExtra("countries", copy)
        b.startActivityForResult(intent, 840)
    }
}
