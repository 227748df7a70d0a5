package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.presentation2.AddCreditCardViewModel
import org.koin.core.scope.Scope as Scope2
import kotlinx.coroutines.Job

/**
 * Factory for AddCreditCardViewModel; both LiveData holders and the job are created per call.
 */
object AddCardViewModelDefinition : Function2<Scope2, ParametersHolder, AddCreditCardViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): AddCreditCardViewModel {
        // A new Job() is made on every invocation, so each view model gets its own
        // job, separate from other instances.
        return AddCreditCardViewModel(
            addCreditCardUC = p1.get(),
            configUC = p1.get(),
            _addCreditCardState = MutableLiveData(),
            _documentTypes = MutableLiveData(),
            coroutineContextProviders = p1.get(),
            viewModelJob = Job(),
            mapDocumentType = DocumentTypeViewFunction(mapper = p1.get())
        )
    }
}
