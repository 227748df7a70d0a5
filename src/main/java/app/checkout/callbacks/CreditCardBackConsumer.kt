/*
 * Steps the credit card wizard back one page and flips the card to the face matching the page now
 * shown, then records the screen. The previous button is refreshed on every call, even on the
 * first page where the pager does not move.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import checkout.payment.ExpirationDateFragment
import checkout.payment.SecurityCodeFragment
import kotlin.Unit
import io.reactivex.functions.Consumer

class CreditCardBackConsumer(
    val activity: CreditCardActivity
) : Consumer<Unit> {
    override fun accept(onBack: Unit) {
        val currentItem: Int = activity.binding.vpWizardCreditCard.currentItem

        if (currentItem > 0) {
            activity.binding.vpWizardCreditCard.setCurrentItem(currentItem - 1, true)

            // The current item is read again after the move, so the fragment checked is the page
            // just reached, not the one left.
            when (activity.pagerAdapter.getItem(activity.binding.vpWizardCreditCard.currentItem)) {
                is ExpirationDateFragment -> {
                    activity.flipToFrontCard()
                }
                is SecurityCodeFragment -> {
                    activity.flipToBackCard()
                }
            }
            activity.trackCurrentScreen()
        }

        CreditCardActivity.updatePreviousButton(activity)
    }
}
