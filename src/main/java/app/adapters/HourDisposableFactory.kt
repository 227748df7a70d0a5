/*
 * Creates a new CompositeDisposable on each call; HourAdapter uses it as the lazy initializer for
 * its click subscriptions.
 */
package app.adapters

import io.reactivex.disposables.CompositeDisposable

internal object HourDisposableFactory : (() -> CompositeDisposable) {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
