/*
 * Shows a free-delivery message driven by a shared event subject. On construction it subscribes
 * and, on the main thread, passes each event to a consumer built around this view. On detach it
 * calls hide and ends the subscription.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import app.events.FreeDeliveryMessageEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ui.listeners.FreeDeliveryStateConsumer
import views.hide

class FreeDeliveryMessageComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var disposable: Disposable? = null
    var freeDeliveryEnabled: Boolean = false


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.free_delivery_message_component,
            this,
            true
        )

        // hide on the subject exposes it as a plain Observable, so this view can only listen and
        // not emit; errors are only printed.
        disposable = FreeDeliveryMessageEvents.freeDeliverySubject.hide()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeDeliveryStateConsumer(this), Throwable::printStackTrace)
    }

    override fun onDetachedFromWindow() {
        hide()
        disposable?.dispose()
        super.onDetachedFromWindow()
    }


}
