/*
 * Reacts to each credits state on the order confirmation screen by showing or hiding the loader
 * and, when the balance is positive, showing the formatted amount. The amount is written to the
 * order view model and also set directly on the credits-and-coupons summary item, so both show the
 * same formatted text. Errors hide the loader and show a message built from a string resource.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.json.PriceFormatter
import app.state.CreditsState
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.customViews.ConfirmOrderItem
import loading.LoadingHelper
import messages.ActivityDecor

/**
 * Maneja [CreditsState] en el ConfirmOrderActivity y muestra el monto de
 * créditos disponible en el resumen.
 */
class ConfirmOrderCreditObserver(
    private val activity: ConfirmOrderActivity
) : Observer<CreditsState> {

    override fun onChanged(creditState: CreditsState?) {
        // A null emission is ignored, so the loader and the credits row stay as they were.
        creditState ?: return
        when (creditState) {
            is CreditsState.Loading -> LoadingHelper.show(activity)
            is CreditsState.Balance -> {
                LoadingHelper.hide(activity)
                // Only a positive balance changes the UI. With available 0 nothing is hidden or
                // cleared, so credits text set by an earlier emission stays on screen.
                if (creditState.available > 0) {
                    activity.orderViewModel.setCreditsVisible(true)
                    activity.orderViewModel.setCreditsText(PriceFormatter.format(creditState.available))
                    // The `!!` throws if the layout has no view with this id.
                    activity.findViewById<ConfirmOrderItem>(R.id.confirmOrderItemCreditsAndCoupons)!!.setDescription(PriceFormatter.format(creditState.available))
                }
            }
            is CreditsState.ErrorResource -> {
                LoadingHelper.hide(activity)
                ActivityDecor.showMessage(activity, activity.getString(creditState.resource))
            }
            else -> LoadingHelper.hide(activity)
        }
    }

}
