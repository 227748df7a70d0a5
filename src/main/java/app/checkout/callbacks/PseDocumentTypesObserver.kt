/*
 * Receives the PSE document type codes and sets up the person and company pickers the same way. It
 * first stores both code lists on the activity. For each list it fills the dialog, installs the
 * selection callback and preselects the first code. If the list is empty, nothing is preselected.
 * The matching view is made clickable with an arrow drawable only when its dialog has more than
 * one item. With one item or none, the drawable is cleared and no listener is set here.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.pse.DocumentTypeCodesData
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

class PseDocumentTypesObserver(private val activity: PaymentMethodPseActivity) :
    Observer<DocumentTypeCodesData> {
    override fun onChanged(value: DocumentTypeCodesData) = with(activity) {
        // The lists are stored before the dialogs are configured, so the selection callbacks can
        // read them.
        personCodes = value.personCodes
        companyCodes = value.companyCodes

        val personDocuments = value.personCodes
        with(personDialog) {
            setTitle(this@PseDocumentTypesObserver.activity.getString(R.string.general_select_option))
            setItems(personDocuments)
            setOnSelected(PersonDocumentSelected(this@PseDocumentTypesObserver.activity))
            // `?.let` skips the preselection when the list is empty or the first id is null.
            personDocuments.firstOrNull()?.id?.let(::selectById)
        }
        with(binding.personTypeView) {
            // Worked example: two codes give a clickable view with the picker arrow; a single code
            // shows as fixed text with no arrow.
            if (personDialog.getItemCount() > 1) {
                setOnClickListener(PersonDocumentClickListener(this@PseDocumentTypesObserver.activity))
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_back_picker, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        val companyDocuments = value.companyCodes
        with(companyDialog) {
            setTitle(this@PseDocumentTypesObserver.activity.getString(R.string.general_select_option))
            setItems(companyDocuments)
            setOnSelected(CompanyDocumentSelected(this@PseDocumentTypesObserver.activity))
            companyDocuments.firstOrNull()?.id?.let(::selectById)
        }
        with(binding.companyTypeView) {
            if (companyDialog.getItemCount() > 1) {
                setOnClickListener(CompanyDocumentClickListener(this@PseDocumentTypesObserver.activity))
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_back_picker, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
