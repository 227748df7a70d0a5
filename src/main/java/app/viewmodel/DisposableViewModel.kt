/*
 * ViewModel base that collects Rx subscriptions in one composite and disposes them all when the
 * ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class DisposableViewModel : ViewModel() {
    protected val disposables: CompositeDisposable =
        CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
