/*
 * Loads person and company document types one after the other on the IO context and maps each
 * through the view model's mapper. Both lists are then published together in one
 * DocumentTypeCodesData.
 */
package app.account3

import com.velrevo.presentation.models.pse.DocumentTypeCodesData
import kotlinx.coroutines.withContext

class LoadDocumentTypesCoroutine(private val viewModel: DocumentTypeViewModel) {

  suspend fun run() {
    val personListTypes = withContext(viewModel.coroutineContextProviders.ioContext()) {
      viewModel.configUC
          .getPersonDocumentTypes()
          .map { viewModel.mapDocumentType(it) }
    }
    val companyListTypes = withContext(viewModel.coroutineContextProviders.ioContext()) {
      viewModel.configUC
          .getCompanyDocumentTypes()
          .map { viewModel.mapDocumentType(it) }
    }

    // setValue runs back on the caller's context once withContext returns, so run must be called
    // from the main thread.
    viewModel.documentTypeCodesMutableLiveData.setValue(
        DocumentTypeCodesData(
            personListTypes,
            companyListTypes
        )
    )
  }
}
