/*
 * Holder for the current-orders shortcut that reports each tap with whatever NavigationEvent is
 * set when the tap happens. Its click subscription is made once in init and is owned by the
 * adapter's shared disposable.
 */
package home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import functions.RxFunctions
import io.reactivex.disposables.CompositeDisposable
import orderstate.NavigationEvent
import app.view.ViewClickSource
import java.util.concurrent.TimeUnit

class StoreViewHolder(view: View,
                      disposeBag: CompositeDisposable,
                      callback: (NavigationEvent) -> Unit
) : RecyclerView.ViewHolder(view) {

    var state: NavigationEvent = NavigationEvent.None

    init {
        // After a tap passes, further taps within 500 ms are dropped.
        ViewClickSource(view)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ callback(state) }, ErrorConsumer, RxFunctions.onComplete, RxFunctions.onSubscribe)
            .also(disposeBag::add)
    }

}
