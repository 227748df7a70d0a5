/*
 * Enables the rate button only when the rating bar reports more than zero stars, so 0 disables it;
 * a null count throws at the non-null assertion.
 */
package app.rating

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R

class RateButtonEnabler(
    private val fragment: OrderRateDialogFragment,
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        with(fragment) {
            requireView().findViewById<AppCompatButton>(R.id.btnRate)!!
                .let { btn ->
                    btn.setEnabled(it!! > 0)
                }
        }
    }
}
