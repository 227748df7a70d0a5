/*
 * Opens the credits and coupons screen for a result when a Unit signal arrives. It first tracks
 * the selection, then passes the prize ids already chosen as an integer list extra.
 */
package app.checkout.callbacks

import android.content.Intent
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import java.util.ArrayList
import io.reactivex.functions.Consumer as d_2

class CreditsCouponsOpener(
    private val activity: ConfirmOrderActivity,
) : d_2<Unit> {

    override fun accept(signal: Unit) {
        activity.summaryUseCase.trackCreditsCouponsSelected()

        val prizeIdsList = activity.prizesViewModel.state.prizeIds.map { it.toInt() }

        // The ids are copied into a java.util.ArrayList because putIntegerArrayListExtra needs
        // that type.
        val intent = Intent(activity, CreditsAndCouponsActivity::class.java).apply {
            putIntegerArrayListExtra(
                "EXTRA_PRIZE_ID_LIST",
                ArrayList(prizeIdsList),
            )
        }

        // Request code of the credits and coupons screen
        activity.startActivityForResult(
            intent,
            1014,
        )
    }
}
