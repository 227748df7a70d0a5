package app.checkout.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.state.ActionResult2
import checkout.payment.IdentificationFragment
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import loading.LoadingHelper

/**
 * Maneja [ActionResult2] en CreditCardActivity: completa el flujo o propaga
 * el error de validación al fragment visible del wizard.
 */
class CreditCardStateObserver2(
    private val activity: CreditCardActivity
) : Observer<ActionResult2> {

    /**
     * Drives the credit card wizard from each action result. Empty and Idle count as a completed
     * step, so the wizard advances. A returned error resource goes only to the identification
     * page, and only when that page is the one currently shown.
     */
    override fun onChanged(result: ActionResult2?) {
        when (result) {
            is ActionResult2.Loading -> LoadingHelper.show(activity)
            ActionResult2.Empty, ActionResult2.Idle -> {
                // Runs after the page advance, so the previous button is updated against the page
                // the wizard has just moved to.
                CreditCardActivity.onNextClicked(activity)
                CreditCardActivity.updatePreviousButton(activity)
                LoadingHelper.hide(activity)
            }
            is ActionResult2.ErrorReturnResource -> {
                // Uses the pager's current position to pick the page that receives the validation
                // state. On any other page the error is dropped and only the loader is hidden.
                val fragment: Fragment? = activity.pagerAdapter.getItem(activity.binding.vpWizardCreditCard.currentItem)
                if (fragment is IdentificationFragment) {
                    fragment.setValidationState(false, result.resource)
                }
                LoadingHelper.hide(activity)
            }
            else -> Unit
        }
    }

}
