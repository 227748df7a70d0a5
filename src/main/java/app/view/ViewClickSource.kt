/*
 * Turns clicks on view into an RxJava Observable that emits Unit per click. Subscribing installs a
 * ClickListenerDisposable as the view's click listener, and disposing clears it.
 */
package app.view

import android.os.Looper
import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks
import io.reactivex.Observable as k_2
import io.reactivex.Observer as o_2
import io.reactivex.android.MainThreadDisposable as a_2

class ViewClickSource(val view: View) : k_2<Unit>() {
    override fun subscribeActual(observer: o_2<in Unit>) {
        // Subscribing off the main thread gives the observer an empty disposable and an
        // IllegalStateException, and no listener is set.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(io.reactivex.disposables.Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return
        }

        val listener = ClickListenerDisposable(view, observer)
        observer.onSubscribe(listener)
        // setOnClickListener replaces any listener already on the view, including one from an
        // earlier subscription.
        view.setOnClickListener(listener)
    }

    class ClickListenerDisposable(val view: View, val observer: o_2<in Unit>) : a_2(), View.OnClickListener {
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // The hook runs on every click, before the disposed check; clicks after disposal emit
            // nothing.
            ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
            if (!isDisposed) observer.onNext(Unit)
        }
    }
}
