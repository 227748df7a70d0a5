/*
 * Completion action for the countdown stream, calling the timer's onStop callback when the
 * interval range finishes.
 */
package app.imageload

import io.reactivex.rxjava3.functions.Action

class CountDownStopper(private val timer: CountDownTimer) : Action {
    override fun run() {
        timer.onStop.invoke()
    }
}
