/*
 * Rx consumer that ignores its argument and posts Loading to the recovery-password state from any
 * thread.
 */
package app.presentation2

import com.velrevo.data.models.myaccount.RecoveryPasswordState
import io.reactivex.functions.Consumer as Consumer2

class RecoveryLoadingConsumer<T>(private val viewModel: RecoveryPasswordViewModel) : Consumer2<T?> {
    override fun accept(disposable: T?) {
        viewModel.recoveryPasswordLiveData.postValue(RecoveryPasswordState.Loading)
    }
}
