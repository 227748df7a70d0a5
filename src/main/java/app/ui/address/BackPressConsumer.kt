/*
 * Turns any emission into a back press on the select-address screen; the emitted value is ignored.
 */
package app.ui.address

import app.rx.Consumer2
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity

class BackPressConsumer<T>(@JvmField val activity: SelectAddressActivity) : Consumer2<T> {
    override fun accept(unit: T) {
        activity.onBackPressed()
    }
}
