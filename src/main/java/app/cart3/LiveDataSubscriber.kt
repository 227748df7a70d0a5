/*
 * Subscribes a LiveData, unchecked-cast to Double?, to a TotalPriceObserver bound to the
 * fragment's view lifecycle.
 */
package app.cart3

import androidx.lifecycle.LiveData

class LiveDataSubscriber(val fragment: CartFragment) : (LiveData<*>) -> Unit {
    override fun invoke(liveData: LiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<Double?>).observe(fragment.viewLifecycleOwner, TotalPriceObserver(this))
    }
}
