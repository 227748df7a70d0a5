/*
 * Mirrors a boolean stream onto the finish button's enabled state; requireView throws if the
 * fragment has no view.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment

class FinishButtonObserver(
    private val fragment: DeliveryScoreFragment
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.requireView().findViewById<AppCompatButton>(R.id.btnFinishOrderScore)!!.isEnabled = t
    }
}
