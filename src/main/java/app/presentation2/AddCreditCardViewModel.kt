package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.usecases.AddCreditCardUseCase
import app.usecases.ConfigUseCase
import app.util.createScope
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.presentation.models.config.DocumentType
import kotlinx.coroutines.Job

class AddCreditCardViewModel(val addCreditCardUC: AddCreditCardUseCase, val configUC: ConfigUseCase, val _addCreditCardState: MutableLiveData<AddCreditCardState>, val _documentTypes: MutableLiveData<List<DocumentType>>, val coroutineContextProviders: CoroutineContextProvider,
                            val viewModelJob: Job, val mapDocumentType: (domainDocumentType: com.velrevo.domain.models.config.DocumentType) -> DocumentType) : DisposableViewModel() {

    /**
     * Coroutines run on the default context and are tied to viewModelJob, so cancelling that job
     * stops them all.
     */
    val scope = createScope(coroutineContextProviders.defaultContext() + viewModelJob)

    fun isConfigEnabled() = configUC.isIdentificationEnabled

    /**
     * Cancels the coroutine job and clears disposables; super.onCleared is not called here.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        disposables.clear()
    }
}
