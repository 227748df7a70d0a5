/*
 * Error consumer for the countdown stream that logs the localized message and stack trace under
 * the CountDownTimer tag.
 */
package app.imageload

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object CountDownErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("CountDownTimer", "onError: ${t.localizedMessage}", t)
    }
}
