/*
 * Finishes the DetailTransactionPseActivity whenever it accepts a value, whatever that value is.
 */
package app.checkout.callbacks

import app.rx.Consumer2
import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity

class PseActivityCloser<T>(private val activity: DetailTransactionPseActivity) : Consumer2<T> {
    override fun accept(t: T) {
        activity.finish()
    }
}
