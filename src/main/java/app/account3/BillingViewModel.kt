/*
 * Reads and saves billing data through the billing use case's repository. It also exposes the
 * config use case, context provider and document-type mapper that fetchDocumentTypes in this
 * package uses.
 */
package app.account3

import com.velrevo.data.models.billing.BillingData
import com.velrevo.domain.models.config.DocumentType
import app.coroutines.CoroutineContextProvider
import app.usecases.ConfigUseCase
import app.deliverytime.BillingUseCase
import app.util.createScope
import app.util.newJob
import app.viewmodel.DisposableViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingViewModel(
    private val billingUC: BillingUseCase,
    val configUC: ConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val mapDocumentType: (DocumentType) -> com.velrevo.presentation.models.config.DocumentType
) : DisposableViewModel() {

    private val job = newJob()
    /**
     * Coroutines launched here run on the default context and are tied to job.
     */
    private val scope = createScope(coroutineContextProviders.getDefaultContext() + job)

    fun fetchBillingData(closure: (BillingData?) -> Unit) {
        scope.launch {
            // The repository read runs on the IO context, then closure runs back on the scope's
            // default context, possibly with null.
            closure(withContext(coroutineContextProviders.getIoContext()) {
                billingUC.billingRepository.billingData
            })
        }
    }

    fun saveBusinessIdentity(
        business: String,
        identification: String,
        id: String
    ) {
        billingUC.billingRepository.saveBillingData(
            business,
            identification,
            id
        )
    }
}
