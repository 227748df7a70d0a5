/*
 * RxJava Consumer of Unit signals; each emission calls the activity's updatePaymentMethod with
 * false, as DismissLoadingClickListener does on a click.
 */
package app.payment4

import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import io.reactivex.functions.Consumer as Consumer2

class LoadingStateConsumer<T>(private val activity: ChangePaymentMethodActivity) :
    Consumer2<Unit> {
    override fun accept(t: Unit) {
        activity.updatePaymentMethod(false)
    }
}
