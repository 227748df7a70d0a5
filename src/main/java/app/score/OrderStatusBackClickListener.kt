/*
 * Closes the hosting activity on click; requireActivity throws if the fragment is no longer
 * attached.
 */
package app.score

import android.view.View
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusBackClickListener(private val fragment: OrderStatusScoreFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireActivity().finish()
    }
}
