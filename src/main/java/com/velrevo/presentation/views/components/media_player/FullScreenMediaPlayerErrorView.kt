/*
 * Full-screen error overlay for a media player with two states: a retryable one, whose retry icon
 * runs a callback from the caller, and an unrecoverable one, which disables that icon and starts a
 * timer that ends in onTimeoutListener. The left and right touch surfaces pass taps to listeners
 * the caller sets, and left taps are counted in retryAttempts against maxRetryAttemptsAllowed.
 * retryAttempts and timeoutJob are the shared state, and resetTimeout and hideError clear both, so
 * callers should set the limit and listeners before showing an error.
 */
package com.velrevo.presentation.views.components.media_player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.velrevo.R
import app.ui.util.inflate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullScreenMediaPlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, INITIAL_VALUE) {
    private var timeoutJob: Job? = null

    /**
     * Counts the left taps that reached onTapLeftSideListener; within this class only resetTimeout
     * sets it back to zero.
     */
    var retryAttempts = INITIAL_VALUE
    /**
     * Left taps fire only while retryAttempts is below this value, so with the default of 0 every
     * left tap is ignored; with 3, taps one to three fire and the fourth does nothing until a
     * reset.
     */
    var maxRetryAttemptsAllowed = INITIAL_VALUE
    var errorTimeoutMillis = 5000L
    var onTapRightSideListener: () -> Unit = {}
    var onTapLeftSideListener: () -> Unit = {}
    var onTimeoutListener: () -> Unit = {}

    init {
        inflate(
            R.layout.layout_error_playing_media,
            true
        )
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black700))

        findViewById<View>(R.id.leftTouchableSurface)!!.setOnClickListener(RetryClickListener())
        findViewById<View>(R.id.rightTouchableSurface)!!.setOnClickListener(SecondaryClickListener())
    }

    // Notifies the timeout listener on the main thread once the error timeout has elapsed.
    private fun startTimeoutTimer() {
        // Cancelling the earlier job first keeps at most one timer pending, so a repeated
        // unrecoverable error restarts the countdown rather than firing the listener twice.
        timeoutJob?.cancel()
        timeoutJob = CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(errorTimeoutMillis)

            onTimeoutListener()
        }
    }

    fun resetTimeout() {
        retryAttempts = INITIAL_VALUE

        // cancel the timer.
        timeoutJob?.cancel()
    }

    /** Shows the retry state; tapping the retry icon runs [onRetry]. */
    fun showError(onRetry: () -> Unit) {
        visibility = View.VISIBLE
        findViewById<Group>(R.id.groupErrorUnrecoverable)!!.visibility = View.GONE
        findViewById<Group>(R.id.groupErrorRetry)!!.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.imvErrorRetry)!!.setOnClickListener { onRetry() }
    }

    /** Hides the overlay and drops a pending timeout. */
    fun hideError() {
        resetTimeout()
        visibility = View.GONE
    }

    fun showUnrecoverableError() {
        visibility = View.VISIBLE

        findViewById<Group>(R.id.groupErrorRetry)!!.visibility = View.GONE
        findViewById<Group>(R.id.groupErrorUnrecoverable)!!.visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.imvErrorRetry)!!
            .also {
                it.clearAnimation()
                // Removing the listener that showError set keeps a stale retry callback from
                // running in the unrecoverable state.
                it.setOnClickListener(null)
            }

        startTimeoutTimer()
    }

    // region - inner clicker handling classes
    internal inner class RetryClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            if (retryAttempts < maxRetryAttemptsAllowed) {
                retryAttempts++
                onTapLeftSideListener.invoke()
            }
        }
    }

    internal inner class SecondaryClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            onTapRightSideListener.invoke()
        }
    }
    // endregion

    companion object {
        const val INITIAL_VALUE = 0
    }
}
