/*
 * Observer that, once order details have loaded and the order status reports the order dispatched
 * and on the way, replaces the order status container with a new map fragment kept on the
 * activity.
 */
package app.orderstatus.observers

import androidx.lifecycle.Observer
import orderdetails.OrderDetailsState
import com.velrevo.R
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import tooltipconfig.OrderStatusViewModel
import orderstatus2.OrderStatusMapFragment

class DispatchedFragmentObserver<T>(private val activity: OrderStatusActivity) : Observer<T> {

  override fun onChanged(t: T) {
    // Other states, or a null order status, leave the current fragment in place.
    if (t is OrderDetailsState.OrderDetailsLoadedState &&
      ((activity.orderStatusViewModel as OrderStatusViewModel).orderStatus?.orderIsDispatchedOnTheWay() == true)
    ) {
      activity.reorderFragment = OrderStatusMapFragment()
      val transaction = activity.supportFragmentManager.beginTransaction()
      transaction.replace(R.id.fcvOrderStatus, activity.reorderFragment!!, null)
      transaction.commit()
    }
  }
}
