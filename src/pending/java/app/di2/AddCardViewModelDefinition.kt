package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.presentation2.AddCreditCardViewModel
import org.koin.core.scope.Scope as Scope2
import app.util.newJob

/**
 * Factory for AddCreditCardViewModel; both LiveData holders and the job are created per call.
 */
object AddCardViewModelDefinition : Function2<Scope2, ParametersHolder, AddCreditCardViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): AddCreditCardViewModel {
        // newJob() runs on every invocation, so each view model gets its own
        // job, separate from other instances.
        return AddCreditCardViewModel(
            useCase = p1.get(),
            configUseCase = p1.get(),
            addCreditCardLiveData = MutableLiveData(),
            documentLiveData = MutableLiveData(),
            coroutineContext = p1.get(),
            job = newJob(),
            mapper = DocumentTypeMapperReference(mapper = p1.get())
        )
    }
}
