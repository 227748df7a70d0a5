/*
 * Loads person and company document types from the config use case on a work context and maps them
 * to presentation models. Both lists then go to the caller's callback. Every load runs in one
 * scope built on a single job, which onCleared cancels.
 */
package documents

import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.config.DocumentType
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.velrevo.presentation.models.config.DocumentType as PresentationDocumentType

class DocumentTypeViewModel(
    private val configUC: ConfigUseCase,
    private val coroutineContextProviders: CoroutineContextProvider,
    private val mapDocumentType: (DocumentType) -> PresentationDocumentType
) : DisposableViewModel() {

    private val job = Job()
    private val scope =
        CoroutineScope(coroutineContextProviders.scopeContext() + job)

    /**
     * Carga los tipos de documentos
     */
    fun loadDocumentTypes(
        callback: (List<PresentationDocumentType>, List<PresentationDocumentType>) -> Unit
    ) {
        scope.launch {
            // The two lists load one after the other, so the company load starts only after the
            // person load returns.
            val personCodes = withContext(coroutineContextProviders.workContext()) {
                configUC.getPersonDocumentTypes().map { mapDocumentType(it) }
            }
            val companyCodes = withContext(coroutineContextProviders.workContext()) {
                configUC.getCompanyDocumentTypes().map { mapDocumentType(it) }
            }
            // Runs back in the scope context. A cancel during either load ends the coroutine
            // before this callback.
            callback(personCodes, companyCodes)
        }
    }

    /** Cancels a load still running, so its callback does not outlive the screen. */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
