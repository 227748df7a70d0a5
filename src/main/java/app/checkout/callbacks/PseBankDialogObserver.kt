/*
 * RxJava consumer that shows the bank picker dialog for each emission, under the "BANKS_DIALOG"
 * tag.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import io.reactivex.functions.Consumer as d_2

class PseBankDialogObserver(val pseActivity: PaymentMethodPseActivity) : d_2<Unit> {
    override fun accept(unit: Unit) {
        val banks = pseActivity.bankDialog
        val supportFragmentManager = pseActivity.supportFragmentManager
        banks.showOnce(supportFragmentManager, "BANKS_DIALOG")
    }
}
