/*
 * Drives the add-card screen along two paths. Document types load in a coroutine scope built from
 * the default context plus viewModelJob. The add request runs as an Rx stream kept in the
 * inherited disposables. Both paths write into injected MutableLiveData: DocumentTypesLoader sets
 * the mapped types, and the success and error consumers get the card result after doOnSubscribe
 * posts Loading. onCleared cancels the job and clears the disposables, which stops both kinds of
 * work.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.usecases.AddCreditCardUseCase
import app.usecases.ConfigUseCase
import app.util.createScope
import app.presentation.applySchedulers
import com.velrevo.domain.models.creditCard.AddCreditCardData
import kotlinx.coroutines.launch
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.presentation.models.config.DocumentType
import kotlinx.coroutines.Job

class AddCreditCardViewModel(val addCreditCardUC: AddCreditCardUseCase, val configUC: ConfigUseCase, val _addCreditCardState: MutableLiveData<AddCreditCardState>, val _documentTypes: MutableLiveData<List<DocumentType>>, val coroutineContextProviders: CoroutineContextProvider,
                            val viewModelJob: Job, val mapDocumentType: (domainDocumentType: com.velrevo.domain.models.config.DocumentType) -> DocumentType) : DisposableViewModel() {

    /**
     * Adding viewModelJob to the context lets onCleared cancel every coroutine launched in this
     * scope with one call.
     */
    val scope = createScope(coroutineContextProviders.defaultContext() + viewModelJob)

    fun isConfigEnabled() = configUC.isIdentificationEnabled

    /**
     * Exposed as MutableLiveData, so callers can also write the state, unlike documentTypes, which
     * is read-only.
     */
    val addCreditCardState: MutableLiveData<AddCreditCardState> get() = _addCreditCardState
    val documentTypes: androidx.lifecycle.LiveData<List<DocumentType>> get() = _documentTypes

    /** The person document types a card holder can give. */
    fun loadDocumentTypes() {
        scope.launch { DocumentTypesLoader(this@AddCreditCardViewModel).load() }
    }

    /** Adds the card on the server; the state goes through Loading to the added card or the error. */
    fun addCreditCard(request: AddCreditCardData) {
        // Loading is set with postValue, which works from any thread, so it holds on whichever
        // thread the subscription happens.
        addDisposable(
            addCreditCardUC.addCreditCard(request)
                .doOnSubscribe { _addCreditCardState.postValue(AddCreditCardState.Loading) }
                .applySchedulers()
                .subscribe(CreditCardSuccessConsumer(this), CreditCardErrorConsumer(this))
        )
    }

    override fun onCleared() {
        viewModelJob.cancel()
        // clear, unlike dispose, leaves the container usable for disposables added later.
        disposables.clear()
    }
}
