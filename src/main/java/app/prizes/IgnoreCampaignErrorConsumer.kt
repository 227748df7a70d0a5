/*
 * Error consumer that discards any Throwable it receives, with no effect.
 */
package app.prizes

import io.reactivex.functions.Consumer

object IgnoreCampaignErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // no-op
    }
}
