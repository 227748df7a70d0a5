/*
 * Ignores each emitted value and shows the city selector dialog tagged DialogCities.
 */
package app.address

import io.reactivex.functions.Consumer as Consumer2

class CitiesDialogConsumer<T>(@JvmField val fragment: AddressInputFragment) : Consumer2<T> {

    override fun accept(it: T) {
        this.fragment.citySelector.showOnce(fragment.getParentFragmentManager(), "DialogCities")
    }
}
