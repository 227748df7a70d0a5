/*
 * LiveData observer that, for each event not yet handled, restarts the activity's store
 * availability check with a fresh counter at zero.
 */
package app.orderstatus.observers

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import java.util.concurrent.atomic.AtomicInteger

class CounterResetObserver<T>(private val activity: OrderStatusActivity) : Observer<T> {

  override fun onChanged(t: T) {
    (t as Event<*>?)?.getContentIfNotHandled()?.let {
      activity.startStoreAvailability(AtomicInteger(0))
    }
  }
}
