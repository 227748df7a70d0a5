/*
 * Turns each ActionResult2 from the billing flow into UI work on one BillingActivity. Loading
 * shows the spinner. Empty, Hidden and Idle run identical code: for the selected customer type
 * they clear the identity error, resolve the document type id, save the business identity through
 * billingViewModel, and then either finish or hand the activity to checkoutViewModel.
 * ErrorReturnResource puts an error on the identity field of the selected type and hides the
 * spinner. Which branch runs inside each state depends on the rgrpTypeCustomer radio group at the
 * moment the state arrives.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.state.ActionResult2
import loading.LoadingHelper
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.BillingActivity

class BillingStateObserver2(
    private val activity: BillingActivity
) : Observer<ActionResult2> {
    /**
     * The three success-like states share one path, so a change to one of those branches usually
     * has to be copied to the other two.
     */
    override fun onChanged(value: ActionResult2) {
        when (value) {
            is ActionResult2.Loading -> LoadingHelper.showLoading(activity)
            is ActionResult2.Empty -> activity.apply {
                // Stays empty only when neither radio button is checked (a RadioGroup reports -1
                // then); in that case nothing is saved, but the finish or hand-off below still
                // runs.
                var id = ""
                when (binding.rgrpTypeCustomer.checkedRadioButtonId) {
                    R.id.rbtnCompany -> {
                        // Clears any message left on this field by an earlier ErrorReturnResource.
                        binding.tilCompanyIdentityNumber.error = ""
                        companyDocumentTypes.apply {
                            // Matches on the document string of the dialog's current selection;
                            // with no selection the compared value is "null", and with no match
                            // `?.id.toString()` yields the string "null", not an empty id.
                            id = find {
                                it.document == companyDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        // The name is trimmed the same way as the identification number on the
                        // next line.
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNameCompany, "tieNameCompany"),
                            identification = binding.tieCompanyIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }

                    R.id.rbtnPeople -> {
                        binding.tilPersonalIdentityNumber.error = ""
                        personDocumentTypes.apply {
                            id = find {
                                it.document == personDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNamePeople, "tieNamePeople"),
                            identification = binding.tiePersonalIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }
                }

                // closeOnSuccess picks between closing the screen and letting checkoutViewModel
                // decide the next step for this activity.
                if (closeOnSuccess) finish()
                else checkoutViewModel.value.handleActivity(this)
            }

            // Same steps as Empty: clear the error, resolve the id, save, then finish or hand off.
            ActionResult2.Hidden -> activity.apply {
                var id = ""
                when (binding.rgrpTypeCustomer.checkedRadioButtonId) {
                    R.id.rbtnCompany -> {
                        binding.tilCompanyIdentityNumber.error = ""
                        companyDocumentTypes.apply {
                            id = find {
                                it.document == companyDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNameCompany, "tieNameCompany"),
                            identification = binding.tieCompanyIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }

                    R.id.rbtnPeople -> {
                        binding.tilPersonalIdentityNumber.error = ""
                        personDocumentTypes.apply {
                            id = find {
                                it.document == personDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNamePeople, "tieNamePeople"),
                            identification = binding.tiePersonalIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }
                }

                if (closeOnSuccess) finish()
                else checkoutViewModel.value.handleActivity(this)
            }

            is ActionResult2.ErrorReturnResource -> {
                // Unlike the other states, nothing is saved here and the screen stays open so the
                // user can correct the number.
                activity.apply {
                    when (binding.rgrpTypeCustomer.checkedRadioButtonId) {
                        R.id.rbtnCompany -> {
                            // Enabling the error first makes the TextInputLayout reserve space and
                            // show the message set next.
                            binding.tilCompanyIdentityNumber.isErrorEnabled = true
                            // The company field always shows the generic invalid-field text, while
                            // the people field shows the resource carried by the state.
                            binding.tilCompanyIdentityNumber.error =
                                getString(R.string.error_field_invalid)
                        }

                        R.id.rbtnPeople -> {
                            binding.tilPersonalIdentityNumber.isErrorEnabled = true
                            binding.tilPersonalIdentityNumber.error = getString(value.resource)
                        }
                    }

                    // Only this branch hides the spinner; the saving branches leave it to the
                    // finish or hand-off.
                    LoadingHelper.hideLoading(activity)
                }
            }

            // Same steps as Empty and Hidden.
            ActionResult2.Idle -> activity.apply {
                var id = ""
                when (binding.rgrpTypeCustomer.checkedRadioButtonId) {
                    R.id.rbtnCompany -> {
                        binding.tilCompanyIdentityNumber.error = ""
                        companyDocumentTypes.apply {
                            id = find {
                                it.document == companyDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNameCompany, "tieNameCompany"),
                            identification = binding.tieCompanyIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }

                    R.id.rbtnPeople -> {
                        binding.tilPersonalIdentityNumber.error = ""
                        personDocumentTypes.apply {
                            id = find {
                                it.document == personDocumentTypeDialog.selected?.document.toString()
                            }?.id.toString()
                        }
                        billingViewModel.saveBusinessIdentity(
                            business = getTrimmedText(binding.tieNamePeople, "tieNamePeople"),
                            identification = binding.tiePersonalIdentityNumber.text.toString().trim(),
                            id = id
                        )
                    }
                }

                if (closeOnSuccess) finish()
                else checkoutViewModel.value.handleActivity(this)
            }
        }
    }
}
