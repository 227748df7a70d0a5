/*
 * Turns a TextView's text changes into an RxJava stream. initialValue supplies the current text,
 * and each subscription attaches a TextWatcher that forwards every onTextChanged call until
 * disposed.
 */
package app.ui.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * An implementation of [Observable] that emits text changes.
 * @see TextView.addTextChangedListener
 */
class TextViewTextObservable(private val view: TextView) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence
        get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextWatcherDisposable(view, observer)
        // The observer receives the disposable before the watcher is attached, and disposing it
        // removes this watcher from the view. MainThreadDisposable runs onDispose on the main
        // thread.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    class TextWatcherDisposable(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable) { /* No-op */ }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) { /* No-op */
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Emits on each change, before afterTextChanged runs. The check drops calls that
            // arrive after disposal but before the watcher has been removed.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }
    }
}
