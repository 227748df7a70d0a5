/*
 * Fetches the person document types on the IO context and maps each through the view model's
 * mapper. It then sets the list on _documentTypes once back in the caller's context.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class DocumentTypesLoader(private val viewModel: AddCreditCardViewModel) {

    suspend fun load() {
        val documentTypes = withContext(viewModel.coroutineContextProviders.ioContext()) {
            viewModel.configUC.getPersonDocumentTypes().map(viewModel.mapDocumentType)
        }
        viewModel._documentTypes.value = documentTypes
    }
}
