/*
 * Fills the document-type dialog whenever a list arrives: it sets the title and items, attaches a
 * DocumentTypeSelectionHandler and preselects the first type's id. If the list is empty, or the
 * first id is null, nothing is preselected.
 */
package app.account

import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity

class DocumentTypesObserver(private val activity: AddCreditCardActivity) : Observer<List<DocumentType>> {
    override fun onChanged(documentTypes: List<DocumentType>) {
        activity.documentTypeDialog.setTitle(activity.getString(R.string.general_select_option))
        activity.documentTypeDialog.setItems(documentTypes)
        activity.documentTypeDialog.setOnSelected(DocumentTypeSelectionHandler(activity))
        documentTypes.firstOrNull()?.id?.let { activity.documentTypeDialog.selectById(it) }
    }
}
