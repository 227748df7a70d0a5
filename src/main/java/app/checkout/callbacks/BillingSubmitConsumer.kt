/*
 * On each submit event, this records an invoice edit and clears the four billing field errors. It
 * then checks the fields for the checked customer type, marking each failing layout with an error.
 * Only if every check passes does it ask the activity's DNI type view model to validate the chosen
 * document type id against the trimmed identity number. It reads the customer type from the
 * constructor binding but clears and marks errors through activity.binding.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import app.binding.BillingBinding
import kotlin.Unit
import io.reactivex.functions.Consumer as d_2

class BillingSubmitConsumer<T>(val binding: BillingBinding,
                               val activity: BillingActivity) : d_2<Unit> {

    /**
     * The Unit value carries nothing. Tracking runs before validation, so every tap is tracked,
     * even one that fails.
     */
    override fun accept(t: Unit) {
        activity.eventTracker.trackInvoiceEdited()
        // Errors are cleared first so that a field fixed since the last attempt loses its old
        // message.
        with(activity.binding) {
            tilNamePeople.error = null
            tilPersonalIdentityNumber.error = null
            tilNameCompany.error = null
            tilCompanyIdentityNumber.error = null
        }
        // If no customer type radio is checked, isValidData returns true but no branch below
        // matches, so nothing is validated.
        if (isValidData()) {
            when (binding.rgrpTypeCustomer.checkedRadioButtonId) {
                R.id.rbtnPeople -> {
                    // With no document type selected, no validation request is made. The id is
                    // converted with toInt before it is sent.
                    val identityNumberType = activity.personDocumentTypeDialog.selected
                    identityNumberType?.let {
                        activity.dniTypeViewModel.validateDniType(
                            identityNumberType.id.toInt(),
                            binding.tiePersonalIdentityNumber.text.toString().trim()
                        )
                    }
                }
                R.id.rbtnCompany -> {
                    val identityNumberType = activity.companyDocumentTypeDialog.selected
                    identityNumberType?.let {
                        activity.dniTypeViewModel.validateDniType(
                            identityNumberType.id.toInt(),
                            binding.tieCompanyIdentityNumber.text.toString().trim()
                        )
                    }
                }
            }
        }
    }

    /**
     * Every failing check sets its own error instead of stopping at the first, so the name and
     * number errors can show together.
     */
    private fun isValidData(): Boolean {
        var valid = true
        when (activity.binding.rgrpTypeCustomer.checkedRadioButtonId) {
            R.id.rbtnCompany -> {
                val textCompanyView = activity.binding.tieNameCompany
                val error = activity.getNameError(textCompanyView)
                if (error != null) {
                    activity.binding.tilNameCompany.error = error
                    valid = false
                }
                // The identity number is required only once a document type is chosen. This
                // emptiness check uses the untrimmed text.
                if (activity.companyDocumentTypeDialog.selected != null &&
                        activity.binding.tieCompanyIdentityNumber.text.toString().isEmpty()) {
                    activity.binding.tilCompanyIdentityNumber.error = activity.getString(R.string.error_field_invalid)
                    valid = false
                }
            }
            R.id.rbtnPeople -> {
                val textPeopleView = activity.binding.tieNamePeople
                val error = activity.getNameError(textPeopleView)
                if (error != null) {
                    activity.binding.tilNamePeople.error = error
                    valid = false
                }
                if (activity.personDocumentTypeDialog.selected != null &&
                        activity.binding.tiePersonalIdentityNumber.text.toString().isEmpty()) {
                    activity.binding.tilPersonalIdentityNumber.error = activity.getString(R.string.error_field_invalid)
                    valid = false
                }
            }
        }
        return valid
    }

}
