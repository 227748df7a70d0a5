/*
 * Puts each received comment into the order status feedback field, then clears its focus so the
 * field does not stay active. Needs an attached fragment view.
 */
package app.score

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusTextObserver(
    private val fragment: OrderStatusScoreFragment
) : Observer<String?> {
    override fun onChanged(t: String?) {
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtTellUs)!!.setText(t)
        fragment.requireView().findViewById<AppCompatEditText>(R.id.edtTellUs)!!.clearFocus()
    }
}
