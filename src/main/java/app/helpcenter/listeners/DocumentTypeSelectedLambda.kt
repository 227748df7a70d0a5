/*
 * Clears the identity-document field, then writes the code of the chosen document type into it. A
 * null selection passes null to setText.
 */
package app.helpcenter.listeners

import com.velrevo.presentation.models.config.DocumentType
import widgets.clearInput

class DocumentTypeSelectedLambda(private val parent: DocumentListsLambda) : (DocumentType?) -> Unit {
    override fun invoke(selected: DocumentType?) {
        with(parent.activity.binding) {
            tieReversalPaymentIdentityDocument.clearInput()
            tieReversalPaymentIdentityDocument.setText(selected?.code)
        }
    }
}
