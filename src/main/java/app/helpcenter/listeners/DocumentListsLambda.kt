/*
 * Loads the person document types, followed by the company ones, into the activity's document-type
 * dialog. It sets the select-option title and registers a selection handler, then resets the
 * identity-document field to the prompt text.
 */
package app.helpcenter.listeners

import com.velrevo.R
import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity

class DocumentListsLambda(val activity: ReversalPaymentActivity) :
    (List<DocumentType>, List<DocumentType>) -> Unit
{
    override fun invoke(personDocuments: List<DocumentType>, companyDocuments: List<DocumentType>) {
        val allDocuments = personDocuments + companyDocuments
        activity.documentTypeDialog.setTitle(activity.getString(R.string.general_select_option))
        activity.documentTypeDialog.setItems(allDocuments)
        // The handler receives this object so it can reach the same activity.
        activity.documentTypeDialog.setOnSelected(DocumentTypeSelectedLambda(this))
        activity.binding.tieReversalPaymentIdentityDocument
            .setText(activity.getString(R.string.general_select_option))
    }
}
