/*
 * Holds the use cases, the mapper and the document-type LiveData that LoadDocumentTypesCoroutine
 * reads, plus a coroutine scope whose lifetime ends with this view model.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import app.deliverytime.PsePaymentUseCase
import app.usecases.ConfigUseCase
import app.usecases.PaymentMethodUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.config.DocumentType
import com.velrevo.presentation.models.pse.DocumentTypeCodesData
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DocumentTypeViewModel(
    val documentTypeCodesMutableLiveData: MutableLiveData<DocumentTypeCodesData>,
    val configUC: ConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val paymentMethodPseUC: PsePaymentUseCase,
    val paymentMethodLocalUC: PaymentMethodUseCase,
    val mapDocumentType: (DocumentType) -> com.velrevo.presentation.models.config.DocumentType
) : DisposableViewModel() {

  val job = Job()
  /**
   * Every coroutine started in scope is a child of job, so cancelling job in onCleared cancels all
   * of them.
   */
  val scope = CoroutineScope(coroutineContextProviders.mainContext() + job)

  public override fun onCleared() {
    job.cancel()
    // Clearing disposables ends the Rx subscriptions that the view model keeps.
    this.disposables.clear()
  }
}
