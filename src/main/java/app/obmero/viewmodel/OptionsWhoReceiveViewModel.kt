/*
 * Loads the receive options for ObmeRo and publishes them as OptionsResult states.
 * loadOptionsWhoReceive builds a Single that fetches the domain options, retries through the token
 * repository, maps each option to its presentation model and delivers the result on the main
 * thread. The subscription is registered with DisposableViewModel.
 */
package app.obmero.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.retry.retryWithUpdatedToken
import app.exception.MessageException
import app.repository.tasks.ErrorToResultMapper
import app.repository.tasks.OptionsObmeRoCall
import app.repository.tasks.OptionsObmeRoRepositories
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.domain.models.obmeRo.OptionObmeRo
import result.OptionsResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OptionsWhoReceiveViewModel(
    private val optionsObmeRoUC: OptionsObmeRoRepositories,
    val optionsObmeRoStateMutableLiveData: MutableLiveData<OptionsResult>,
    private val mapOptionsWhoReceive: (domain: OptionObmeRo) -> com.velrevo.presentation.models.OptionObmeRo
): DisposableViewModel() {

    fun loadOptionsWhoReceive() {
        // retryWithUpdatedToken sits before onErrorResumeNext, so it gets the original error
        // before that error is mapped. doOnSubscribe is upstream of subscribeOn, so it runs on the
        // io scheduler. Callbacks after observeOn run on the main thread and can set value
        // directly.
        addDisposable(
            Single.defer(OptionsObmeRoCall(optionsObmeRoUC))
                .retryWithUpdatedToken(optionsObmeRoUC.tokenRepository)
                .onErrorResumeNext(ErrorToResultMapper<Any, List<OptionObmeRo>>(optionsObmeRoUC))
                .doOnSubscribe {
                    // Posts Empty on subscribe; postValue is used because this may run off
                    // the main thread.
                    optionsObmeRoStateMutableLiveData.postValue(OptionsResult.Empty)
                }
                .map { options -> options.map { domain -> mapOptionsWhoReceive.invoke(domain)} }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    optionsObmeRoStateMutableLiveData.value = OptionsResult.Success(options = it)
                }, {
                    // A MessageException shows its own message, or an empty string if that message
                    // is null. Any other error, including one thrown by the mapping step, shows
                    // error_request.
                    optionsObmeRoStateMutableLiveData.value = when(it) {
                        is MessageException -> OptionsResult.ErrorReturnMessage(message = it.message.orEmpty())
                        else -> OptionsResult.ErrorReturnResource(resource = R.string.error_request)
                    }
                })
        )
    }

}
