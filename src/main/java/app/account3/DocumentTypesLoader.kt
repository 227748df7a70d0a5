package app.account3

import kotlinx.coroutines.withContext

class DocumentTypesLoader(
    val viewModel: IdentificationViewModel
) {

    // Maps the document types on the provider's context, then publishes the list
    suspend fun load() {
        val coroutineDispatcher = viewModel.coroutineContextProviders.a()
        // Fetching and mapping run on dispatcher a(). The LiveData write follows on the caller's
        // context, so it uses value.
        val documentTypes = withContext(coroutineDispatcher) {
            viewModel.configUC.getPersonDocumentTypes()
                .map { viewModel.mapDocumentType(it) }
        }
        viewModel._documentTypes.value = documentTypes
    }
}
