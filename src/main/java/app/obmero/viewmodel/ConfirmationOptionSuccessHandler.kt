/*
 * Consumes a Disposable, so it fits doOnSubscribe, and posts ReturnResult.Loading with postValue,
 * which may be called from any thread.
 */
package app.obmero.viewmodel

import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2
import result.ReturnResult

class ConfirmationOptionSuccessHandler<T>(
    private val viewModel: ConfirmationOptionViewModel
) : d_2<c_2> {
    override fun accept(t: c_2?) {
        viewModel.run {
            confirmationOptionStateMutableLiveData.postValue(ReturnResult.Loading)
        }
    }
}
