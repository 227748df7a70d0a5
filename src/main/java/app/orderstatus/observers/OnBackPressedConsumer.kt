/*
 * Rx consumer that runs the activity's back-press handling for every emitted value, ignoring the
 * value itself.
 */
package app.orderstatus.observers

import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import io.reactivex.functions.Consumer as d_2

class OnBackPressedConsumer<T>(private val activity: OrderStatusActivity) : d_2<T> {

  override fun accept(t: T) {
    activity.onBackPressed()
  }
}
