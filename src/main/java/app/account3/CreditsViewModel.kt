/*
 * Drives the credits screen by loading the available credits balance through an RxJava chain and
 * reporting loading, the balance or an error through the shared creditsState LiveData. Loading is
 * posted at subscription, and the result or error is then set on creditsState. The subscription is
 * registered with the view model's disposables. Applying credits and toggling their use go
 * straight to the credits dependencies.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import com.velrevo.R
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.data.models.states.ServiceException
import app.viewmodel.DisposableViewModel
import app.deliverytime.CreditsDependencies
import app.deliverytime.CreditsFirstCallable
import app.deliverytime.CreditsResponseMapper
import app.usecases.ConfigUseCase
import app.usecases.SessionUseCase
import app.state.CreditsState
import app.auth.retry.retryWithUpdatedToken
import app.presentation2.compose
import app.network.toServiceException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreditsViewModel(
    private val creditsUseCase: CreditsDependencies,
    private val configUseCase: ConfigUseCase,
    private val userUseCase: SessionUseCase,
    val creditsState: MutableLiveData<CreditsState>,
) : DisposableViewModel() {

    fun loadCredits() {
        val preloadCredits = CreditsFirstCallable(creditsUseCase)

        // Single.defer calls the callable again for each subscription, so any resubscription by
        // retryWithUpdatedToken repeats the first request instead of reusing an earlier result.
        val baseCreditsCall = Single.defer(preloadCredits)
            .retryWithUpdatedToken(creditsUseCase.tokenRepository)
            .flatMap(CreditsResponseMapper(creditsUseCase))

        // compose is given Schedulers.io() and the main-thread scheduler, and the callbacks use
        // setValue, which LiveData allows only on the main thread. Client and other failures both
        // show the generic coupons error string, while server failures carry their own resource
        // id.
        compose(
            baseCreditsCall,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
            .doOnSubscribe(
                CreditsLoadingConsumer(this)
            )
            .subscribe(
                { response: CreditsResponse ->
                    creditsState.value = CreditsState.Balance(response.available)
                },
                { e ->
                    when (val error = toServiceException(e)) {
                        is ServiceException.ClientException<*> ->
                            creditsState.value = CreditsState.ErrorResource(R.string.error_request_coupons)
                        is ServiceException.OtherException ->
                            creditsState.value = CreditsState.ErrorResource(R.string.error_request_coupons)
                        is ServiceException.ServerException ->
                            creditsState.value = CreditsState.ErrorResource(error.resource)
                    }
                }
            )
            .also(::addDisposable)
    }

    fun applyCredits(credits: String) {
        creditsUseCase.applyCredits(credits)
    }

    fun setUseCredits(useCredits: Boolean) {
        creditsUseCase.setUseCredits(useCredits)
    }
}
