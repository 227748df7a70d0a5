/*
 * Opens the fragment's dialog through showDialog on any value, ignoring what arrives.
 */
package app.score

import app.rx.Consumer2
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusRefreshConsumer<T>(private val fragment: OrderStatusScoreFragment) : Consumer2<T> {

    override fun accept(data: T) {
        fragment.showDialog()
    }
}
