/*
 * Validates the PSE form for the customer type picked in the radio group, then starts document
 * validation. All four field errors are cleared first, so an error left from the other customer
 * type does not stay on screen. The two fields of the selected type are then checked with
 * getFieldError, and any non-null result is shown. Both fields are checked even when the first one
 * fails, so both errors can appear together. Only when every check passes is the form built, and
 * its document type id and number are passed to validateDniType.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import io.reactivex.functions.Consumer as d_2

class PseFormValidationObserver(val pseActivity: PaymentMethodPseActivity) : d_2<Unit> {
    override fun accept(unit: Unit) {
        val binding = pseActivity.binding
        val tilNamePeople = binding.tilNamePeoplePse
        tilNamePeople.error = null
        val tilIdentityPerson = binding.tilIdentityNumberPersonPse
        tilIdentityPerson.error = null
        val tilNameCompany = binding.tilNameCompanyPse
        tilNameCompany.error = null
        val tilIdentityCompany = binding.tilIdentityNumberCompanyPse
        tilIdentityCompany.error = null
        var allIsOk = true
        val group = binding.rgrpTypeCustomerPse
        // If neither radio button is checked, no field is validated and allIsOk stays true.
        when (group.checkedRadioButtonId) {
            R.id.rbtnPeoplePse -> {
                val people = binding.tieNamePeoplePse
                val result = pseActivity.getFieldError(people.text.toString())
                if (result != null) { tilNamePeople.error = result; allIsOk = false }
                val identity = binding.tieIdentityNumberPersonPse
                val result2 = pseActivity.getFieldError(identity.text.toString())
                if (result2 != null) { tilIdentityPerson.error = result2; allIsOk = false }
            }
            R.id.rbtnCompanyPse -> {
                val company = binding.tieNameCompanyPse
                val result = pseActivity.getFieldError(company.text.toString())
                if (result != null) { tilNameCompany.error = result; allIsOk = false }
                val id = binding.tieIdentityNumberCompanyPse
                val result2 = pseActivity.getFieldError(id.text.toString())
                if (result2 != null) { tilIdentityCompany.error = result2; allIsOk = false }
            }
        }
        if (allIsOk) {
            val paymentMethodPse = pseActivity.buildDataFormPse()
            // A null form from buildDataFormPse stops the flow silently, with no error shown.
            if (paymentMethodPse != null) {
                val value = pseActivity.dniTypeViewModel.value
                // The document type id is narrowed with toInt() before the call.
                value.validateDniType(paymentMethodPse.pseDocumentTypeId.toInt(), paymentMethodPse.pseIdentityNumber)
            }
        }
    }
}
