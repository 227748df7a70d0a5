/*
 * Asks shelf subscribers to open the banner list for the store screen by pushing an OpenBannerList
 * event with a fresh bundle on every call.
 */
package app.ui.listeners

import app.events.ShelfEvents

object DeepLinkStoreScreenAction : () -> Unit {
    override fun invoke() {
        val bundle = androidx.core.os.bundleOf(
                "screen" to "store",
                "isDeepLink" to false
        )
        ShelfEvents.shelfSubject.onNext(ShelfEvents.Event.OpenBannerList(bundle))
    }
}
