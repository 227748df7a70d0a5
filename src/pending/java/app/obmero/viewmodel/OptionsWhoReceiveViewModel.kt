package app.obmero.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.retry.retryWithUpdatedToken
import app.exception.MessageException
import app.presentation2.observeWithDefaultOperator
import app.repository.tasks.ErrorToResultMapper
import app.repository.tasks.OptionsObmeRoCall
import app.repository.tasks.OptionsObmeRoRepositories
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.domain.models.obmeRo.OptionObmeRo
import result.OptionsResult
import io.reactivex.Single

class OptionsWhoReceiveViewModel(
    private val optionsObmeRoUC: OptionsObmeRoRepositories,
    private val optionsObmeRoStateMutableLiveData: MutableLiveData<OptionsResult>,
    private val mapOptionsWhoReceive: (domain: OptionObmeRo) -> com.velrevo.presentation.models.OptionObmeRo
): DisposableViewModel() {

    fun loadOptionsWhoReceive() {
        // Registered with addDisposable so the request is disposed together with the view model.
        addDisposable(
            Single.fromCallable(OptionsObmeRoCall(optionsObmeRoUC))
                .retryWithUpdatedToken(optionsObmeRoUC.tokenRepository)
                .onErrorResumeNext(ErrorToResultMapper(optionsObmeRoUC))
                .e {
                    // Posts Empty from the e callback; postValue is used because this may run off
                    // the main thread.
                    optionsObmeRoStateMutableLiveData.postValue(OptionsResult.Empty)
                }
                .k { options -> options.map { domain -> mapOptionsWhoReceive.invoke(domain)} }
                .observeWithDefaultOperator()
                .p({
                    optionsObmeRoStateMutableLiveData.value = OptionsResult.Success(options = it)
                }, {
                    // MessageException keeps its own message; every other failure shows the
                    // generic request error.
                    optionsObmeRoStateMutableLiveData.value = when(it) {
                        is MessageException -> OptionsResult.ErrorMessage(message = it.message)
                        else -> OptionsResult.ErrorResource(resId = R.string.error_request)
                    }
                })
        )
    }

}
