/*
 * Validates a document type and number through the interactor and publishes the outcome as
 * ActionResult2 values. validateDniType builds a deferred call, maps its errors, marks Loading on
 * each subscription and retries EmptyException failures. It then turns success into Empty and
 * known failures into a resource, Idle or Hidden, and registers the subscription with
 * addDisposable.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.exception.EmptyException
import app.presentation.applySchedulers
import app.state.ActionResult2
import app.usecases.DniTypeErrorMapper
import app.usecases.DniTypeInteractor
import app.usecases.DniTypeLoadTask
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import dorrovex.DniTypeInvalidAuthenticityException
import dorrovex.DniTypeInvalidFormatException
import dorrovex.DniTypeNotFoundException

class DniTypeViewModel(private val dniTypeUC: DniTypeInteractor, val _validateDniTypeState: MutableLiveData<ActionResult2>) : DisposableViewModel() {
    val validateDniTypeState: androidx.lifecycle.LiveData<ActionResult2> get() = _validateDniTypeState

    fun validateDniType(documentTypeId: Int, documentNumber: String) {
        // defer builds a new DniTypeLoadTask for each subscription, so every retry runs afresh;
        // the mapper runs before the retry, so the predicate sees mapped errors.
        val completable = io.reactivex.Completable.defer(DniTypeLoadTask(dniTypeUC, documentTypeId, documentNumber)).onErrorResumeNext(DniTypeErrorMapper)
        val withLoadingState = completable
            .doOnSubscribe(io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
                validateDniTypeLoading()
            })
        // Retries at most two times while the failure is an EmptyException
        val retried = withLoadingState.toFlowable<Any>()
            .retry(2L, DefaultMessageExceptionPredicate)
        // Each resubscription repeats doOnSubscribe, so Loading is posted once per attempt, three
        // times when EmptyException persists.
        val subscription = io.reactivex.Completable.fromPublisher<Any>(retried)
            .applySchedulers()
            .subscribe(io.reactivex.functions.Action {
                _validateDniTypeState.value = ActionResult2.Empty
            }, io.reactivex.functions.Consumer<Throwable> {
                // Any other error, including an EmptyException still failing after the retries,
                // sets Hidden.
                when(it) {
                    is DniTypeInvalidAuthenticityException -> _validateDniTypeState.value = ActionResult2.ErrorReturnResource(R.string.error_dni_type_authenticity_invalid)
                    is DniTypeInvalidFormatException -> _validateDniTypeState.value = ActionResult2.ErrorReturnResource(R.string.error_dni_type_format_invalid)
                    is DniTypeNotFoundException -> _validateDniTypeState.value = ActionResult2.Idle
                    else -> _validateDniTypeState.value = ActionResult2.Hidden
                }
            })

        addDisposable(subscription)
    }

    /**
     * postValue queues Loading for the main thread, so this may run on whichever thread
     * subscribes.
     */
    private fun validateDniTypeLoading() {
        _validateDniTypeState.postValue(ActionResult2.Loading)
    }

    object DefaultMessageExceptionPredicate : io.reactivex.functions.Predicate<Throwable> {
        override fun test(e: Throwable) = e is EmptyException
    }
}
