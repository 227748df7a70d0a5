/*
 * Reports a busy or idle flag by pushing true on startSync and false on stopSync into
 * CheckoutConfig's userSessionState, and hands out its userSessionObservable to observers.
 */
package app.user.data

import app.session.CheckoutConfig
import app.data.contracts.SyncStatusSource
import io.reactivex.Observable as RxObservable

class LoadingRepository(
    private val reactiveDataSource: CheckoutConfig
) : SyncStatusSource {

    override fun startSync() =
        reactiveDataSource.userSessionState.onNext(true)

    override fun stopSync() =
        reactiveDataSource.userSessionState.onNext(false)

    override fun observeStatus(): RxObservable<Boolean> =
        reactiveDataSource.userSessionObservable

}
