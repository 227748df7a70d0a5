/*
 * On each click event, opens the terms URL only if the terms state is currently Success; any other
 * state makes the click do nothing.
 */
package app.checkout.callbacks

import app.terms.TermsState
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import io.reactivex.functions.Consumer

class TermsClickObserver(private val activity: CreditsAndCouponsActivity) : Consumer<Unit> {
    override fun accept(value: Unit) {
        // Reads the current LiveData value once instead of waiting for the terms to load.
        val state = activity.termsViewModel.termsState.value
        if (state is TermsState.Success) {
            CreditsAndCouponsActivity.openTermsUrl(activity, state.terms.urlTermsAndConditions)
        }
    }
}
