/*
 * Discards any Throwable; getJalvoDexForCheckout uses it as its error path.
 */
package app.prizes

import io.reactivex.functions.Consumer

object IgnoreListErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // no-op
    }
}
