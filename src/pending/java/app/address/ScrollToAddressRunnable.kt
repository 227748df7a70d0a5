/*
 * Runnable that smoothly scrolls nsvAddAddress so that tilAddressSingle comes into view.
 */
package app.address

import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import scrolling.topOffsetIn

class ScrollToAddressRunnable(
    val fragment: AddressInputFragment
) : Runnable {
    override fun run() {
        // If either lookup returns null, the run does nothing, so no cast or scroll is attempted.
        if (fragment.findCachedViewById(R.id.tilAddressSingle) != null &&
            fragment.findCachedViewById(R.id.nsvAddAddress) != null
        ) {
            val tilAddressSingle = fragment.findCachedViewById(
                R.id.tilAddressSingle
            ) as TextInputLayout
            val nsvAddAddress = fragment.findCachedViewById(
                R.id.nsvAddAddress
            ) as NestedScrollView
            // The y target is measured against nsvAddAddress itself; x stays 0, so the scroll is
            // only vertical.
            val scrollToY = tilAddressSingle.topOffsetIn(nsvAddAddress)
            // Scrolls the form so that the address field comes into view
            (fragment.findCachedViewById(
                R.id.nsvAddAddress
            ) as NestedScrollView).smoothScrollTo(0, scrollToY)
        }
    }
}
