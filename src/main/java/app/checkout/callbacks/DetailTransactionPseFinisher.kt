/*
 * An RxJava Consumer that finishes the held DetailTransactionPseActivity every time it accepts a
 * Unit, whatever the source.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity
import io.reactivex.functions.Consumer as Consumer2

class DetailTransactionPseFinisher(val activity: DetailTransactionPseActivity) :
    Consumer2<Unit> {

    override fun accept(unit: Unit) {
        activity.finish()
    }
}
