/*
 * A score notice that calls hide at construction, then reacts to two streams. Shared score events
 * go to a visibility consumer, and taps on its button go to a hide consumer. Both are built around
 * this view and deliver on the main thread, and detaching calls hide and ends both subscriptions.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import app.json.ErrorConsumer
import app.events.ScoreEvents
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.negative_score_component.view.*
import app.ui.listeners.NegativeScoreHideConsumer
import app.ui.listeners.NegativeScoreVisibilityConsumer
import views.hide
import java.util.concurrent.TimeUnit

class NegativeScoreComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var scoreSubscription: Disposable? = null

    companion object {
        const val DEFAULT_SCORE = 0
    }


    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.negative_score_component,
            this,
            true
        )

        hide()

        scoreSubscription = ScoreEvents.scoreEvents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                NegativeScoreVisibilityConsumer(this),
                Throwable::printStackTrace
            )

        disposables.add(
            btnHide.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    NegativeScoreHideConsumer(this),
                    ErrorConsumer
                )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hide()
        // clear disposes the button subscription but leaves the container reusable; the score
        // subscription is disposed separately because it is not in the container.
        disposables.clear()
        scoreSubscription?.dispose()
    }

}
