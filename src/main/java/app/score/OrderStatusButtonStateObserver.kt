/*
 * Copies an observed Boolean onto the enabled state of the order status next button; the cast
 * throws on a null or non-Boolean value.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusButtonStateObserver<T>(private val fragment: OrderStatusScoreFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val value = t as Boolean
        (fragment.findCachedViewById(R.id.btnNextOrderStatusScore) as AppCompatButton).isEnabled = value
    }
}
