/*
 * Creates a new CompositeDisposable on each call; DayAdapter uses it as the lazy initializer for
 * its click subscriptions.
 */
package app.adapters

import io.reactivex.disposables.CompositeDisposable

internal object DayDisposableFactory : (() -> CompositeDisposable) {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
