/*
 * An observer whose error and completion callbacks both just dispose its held subscription once
 * the stream ends.
 */
package app.analytics.events

import disposables.DisposableUtils
import observers.BaseDisposableObserver

class ErrorLoggingSubscriber : BaseDisposableObserver() {

    override fun onError(e: Throwable) {
        DisposableUtils.dispose(disposable)
    }

    override fun onComplete() {
        DisposableUtils.dispose(disposable)
    }
}
