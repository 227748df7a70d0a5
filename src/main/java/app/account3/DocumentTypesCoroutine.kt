/*
 * Loads person and company document types on the IO context, maps them to presentation types, and
 * hands both lists to onResult.
 */
package app.account3

import kotlinx.coroutines.withContext

suspend fun fetchDocumentTypes(
    viewModel: BillingViewModel,
    onResult: (
        List<com.velrevo.presentation.models.config.DocumentType>,
        List<com.velrevo.presentation.models.config.DocumentType>
    ) -> Unit
) {
    // Arguments evaluate in order, so the person load finishes before the company load starts.
    onResult(
        withContext(viewModel.coroutineContextProviders.getIoContext()) {
            viewModel.configUC.getPersonDocumentTypes().map { viewModel.mapDocumentType(it) }
        },
        withContext(viewModel.coroutineContextProviders.getIoContext()) {
            viewModel.configUC.getCompanyDocumentTypes().map { viewModel.mapDocumentType(it) }
        }
    )
}
