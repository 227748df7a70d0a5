/*
 * Moves the credit card wizard forward one page when a Unit signal arrives, but only if the
 * current page is valid. The fragment type of the current pager page decides which of the
 * activity's validity flags is checked, and a page of any other type counts as valid. On the
 * identification page the wizard does not move; a document type check starts on the view model
 * instead.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import com.velrevo.databinding.ActivityCreditCardBinding as CreditCardBinding
import io.reactivex.functions.Consumer as d_2
import checkout.payment.CardholderNameFragment as CardHolderFragment
import checkout.payment.CardNumberFragment
import checkout.payment.ExpirationDateFragment
import checkout.payment.IdentificationFragment
import checkout.payment.SecurityCodeFragment

class CreditCardStepHandler(
    private val binding: CreditCardBinding,
    private val activity: CreditCardActivity,
) : d_2<Unit> {

    override fun accept(signal: Unit) {
        activity.showCurrentFieldValidation()
        val adapter = activity.pagerAdapter
        val currentItem = activity.binding.vpWizardCreditCard.currentItem
        val isCurrentPageValid = when (adapter.getItem(currentItem)) {
            is CardNumberFragment -> activity.numberValid
            is CardHolderFragment -> activity.nameValid
            is ExpirationDateFragment -> activity.expirationValid
            is SecurityCodeFragment -> activity.cvvValid
            is IdentificationFragment -> activity.documentValid
            else -> true
        }
        if (isCurrentPageValid) {
            if (binding.vpWizardCreditCard.let { activity.pagerAdapter.getItem(it.currentItem) }
                is IdentificationFragment
            ) {
                // If there is no document number, nothing is validated and the wizard stays on the
                // same page.
                activity.creditCard.holder.documentNumber?.let {
                    activity.dniTypeViewModel.validateDniType(
                        activity.documentTypeId.toInt(),
                        it,
                    )
                }
            } else {
                // The wizard pages forward before the previous button is updated, so the button
                // reflects the new page.
                CreditCardActivity.onNextClicked(activity)
                CreditCardActivity.updatePreviousButton(activity)
            }
        }
    }
}
