/*
 * Backs the card and identification form. addCreditCard runs the card request on the io scheduler,
 * and small consumers write Loading, success or error into the add-card LiveData.
 * fetchDocumentTypes loads document types in a coroutine, maps them and publishes the list. Both
 * LiveData holders are injected mutable objects, exposed read-only below, and helper classes write
 * to them directly. The job owns the coroutines in scope, the disposables hold the card request,
 * and onCleared ends both.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.usecases.AddCreditCardUseCase
import app.usecases.ConfigUseCase
import app.usecases.PaymentMethodUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.creditCard.AddCreditCardData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.config.DocumentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.Locale

class IdentificationViewModel(
    val addCreditCardUC: AddCreditCardUseCase,
    val paymentMethodLocalUC: PaymentMethodUseCase,
    val configUC: ConfigUseCase,
    val coroutineContextProviders: CoroutineContextProvider,
    val _addCreditCardState: MutableLiveData<AddCreditCardState>,
    val _documentTypes: MutableLiveData<List<DocumentType>>,
    val mapDocumentType: (com.velrevo.domain.models.config.DocumentType) -> DocumentType
) : DisposableViewModel() {

    /**
     * Owned by this view model. onCleared cancels it, which stops any document-type load still
     * running in scope.
     */
    val job = Job()
    val scope = CoroutineScope(coroutineContextProviders.b() + job)

    /**
     * Read again on every access and lowercased with the default locale. For example, a config
     * value "CO" reads as "co".
     */
    val countryCode: String
        get() =
            configUC.getConfigValue().lowercase(Locale.getDefault())

    /** Progress and result of adding a card. */
    val identificationLiveData: LiveData<AddCreditCardState>
        get() = _addCreditCardState

    /** Person document types, loaded by fetchDocumentTypes. */
    val documentTypes: LiveData<List<DocumentType>>
        get() = _documentTypes

    /** Whether the card form asks for the holder's identification document. */
    fun validateDocumentFeatureFlag(): Boolean = configUC.isIdentificationEnabled

    /**
     * Sends the card; on success it is saved as the selected payment method and success is
     * published, on failure the error state is.
     */
    fun addCreditCard(request: AddCreditCardData, creditCard: CreditCard, paymentMethodSelected: PaymentMethodSelected) {
        // doOnSubscribe comes before subscribeOn, so Loading is posted on the calling thread at
        // subscription. Results and errors are observed on the main thread, where the consumers
        // set LiveData values directly.
        addDisposable(
            addCreditCardUC.addCreditCard(request)
                .doOnSubscribe(CreditCardLoadingConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreditCardDataConsumer(this, creditCard, paymentMethodSelected), AddCreditCardErrorConsumer(this))
        )
    }

    fun fetchDocumentTypes() {
        scope.launch { DocumentTypesLoader(this@IdentificationViewModel).load() }
    }

    /**
     * Called by CreditCardDataConsumer on success. It stores the card as the selected one, then
     * saves the payment method.
     */
    fun savePaymentMethod(creditCard: CreditCard, paymentMethodSelected: PaymentMethodSelected) {
        paymentMethodLocalUC.paymentMethodLocalRepository.setSelectedCreditCard(creditCard)
        paymentMethodLocalUC.savePaymentMethod(paymentMethodSelected)
    }

    /**
     * Disposes the pending card request and cancels the document-type coroutine.
     */
    override fun onCleared() {
        disposables.dispose()
        job.cancel()
    }
}
