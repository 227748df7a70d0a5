/*
 * Copies each comment text into the delivery feedback field, then drops its focus. It throws if
 * the fragment has no view, and a null text leaves the field empty.
 */
package app.score

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment

class DeliveryTextObserver(
    private val fragment: DeliveryScoreFragment
) : Observer<String?> {
    override fun onChanged(t: String?) {
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtTellUsDelivery)!!
            .setText(t)
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtTellUsDelivery)!!
            .clearFocus()
    }
}
